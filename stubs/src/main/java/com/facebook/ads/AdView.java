// Stand-in for Facebook Audience Network's com.facebook.ads.AdView (the SDK is not served here).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A Facebook banner: an empty view whose every load answers "no fill" on the main thread. */
public class AdView extends RelativeLayout implements Ad {

    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.postNoFill(this, adListener);
    }
}
