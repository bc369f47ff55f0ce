// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdScrollView (the SDK is not served here).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A scrolling row of the manager's native ads; an empty view, as the manager never loads one. */
public class NativeAdScrollView extends LinearLayout {

    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
    }
}
