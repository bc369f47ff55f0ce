// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd (the SDK is not served here).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen Facebook ad. Every load answers "no fill" on the main thread; nothing is ever shown. */
public class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
