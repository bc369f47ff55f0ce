// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdView (the SDK is not served here).
package com.facebook.ads;

/** Only the template heights are used (by NativeAdScrollView). */
public class NativeAdView {

    public enum Type {
        HEIGHT_100,
        HEIGHT_120,
        HEIGHT_300,
        HEIGHT_400
    }
}
