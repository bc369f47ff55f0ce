// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd (the SDK is not served here).
package com.facebook.ads;

import java.util.EnumSet;

/** Only the media cache flags are used (by NativeAdsManager.loadAds). */
public class NativeAd {

    public enum MediaCacheFlag {
        NONE,
        ICON,
        IMAGE,
        VIDEO;

        public static final EnumSet<MediaCacheFlag> ALL = EnumSet.allOf(MediaCacheFlag.class);
    }
}
