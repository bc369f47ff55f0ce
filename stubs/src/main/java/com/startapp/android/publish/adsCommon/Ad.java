// Stand-in for StartApp's com.startapp.android.publish.adsCommon.Ad (the SDK is not served here).
package com.startapp.android.publish.adsCommon;

/** Any StartApp ad; handed to the AdEventListener callbacks. */
public abstract class Ad {
}
