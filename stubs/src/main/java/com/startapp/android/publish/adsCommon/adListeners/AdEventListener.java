// Stand-in for StartApp's com.startapp.android.publish.adsCommon.adListeners.AdEventListener (the SDK is not served here).
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
