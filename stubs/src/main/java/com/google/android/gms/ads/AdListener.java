// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the SDK is not served here).
package com.google.android.gms.ads;

/** Ad events; every method does nothing unless overridden. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
