// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (the SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen AdMob ad. Every load answers "no fill" on the main thread; nothing is ever shown. */
public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdListener.postNoFill(adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
