// Stand-in for StartApp's com.startapp.android.publish.adsCommon.StartAppAd (the SDK is not served here).
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** StartApp's interstitial and splash. The stand-in has no ad to show, so both calls do nothing. */
public class StartAppAd extends Ad {

    public static void showAd(Context context) {
    }

    public static void disableSplash() {
    }
}
