// Stand-in for StartApp's com.startapp.android.publish.ads.nativead.StartAppNativeAd (the SDK is not served here).
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Loads StartApp native ads. Every load answers "no fill" on the main thread, so the list stays
 * empty. The constructor does not touch the Context (callers build this before onCreate).
 */
public class StartAppNativeAd extends Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                }
            }
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
