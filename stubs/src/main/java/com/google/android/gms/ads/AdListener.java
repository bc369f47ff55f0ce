// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the SDK is not served here).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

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

    /** How every load of the stand-ins ends: "no fill", told to the listener on the main thread. */
    static void postNoFill(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
