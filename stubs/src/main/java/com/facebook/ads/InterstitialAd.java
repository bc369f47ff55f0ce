// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd (the SDK is not served here).
package com.facebook.ads;

import android.content.Context;

/** A full-screen Facebook ad. Every load answers "no fill" on the main thread; nothing is ever shown. */
public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.postNoFill(this, adListener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
