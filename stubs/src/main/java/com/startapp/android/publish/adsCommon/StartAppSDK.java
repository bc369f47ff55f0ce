// Stand-in for StartApp's com.startapp.android.publish.adsCommon.StartAppSDK (the SDK is not served here).
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** StartApp's start-up call. The stand-in keeps nothing: there is no StartApp server to talk to. */
public class StartAppSDK {

    public static void init(Context context, String appId, boolean enableReturnAds) {
    }
}
