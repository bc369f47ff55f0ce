// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (the SDK is not served here).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Why a Facebook ad did not load. The stand-in only ever answers "no fill". */
public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");

    public AdError(int errorCode, String errorMessage) {
    }

    /** How every load of the stand-ins ends: NO_FILL, told to the ad's listener on the main thread. */
    static void postNoFill(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, NO_FILL);
                }
            }
        });
    }
}
