// Stand-in for StartApp's com.startapp.android.publish.ads.nativead.NativeAdPreferences (the SDK is not served here).
package com.startapp.android.publish.ads.nativead;

/** What a native ad request asks for. */
public class NativeAdPreferences {

    private int adsNumber = 1;
    private boolean autoBitmapDownload;
    private int primaryImageSize = -1;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        this.primaryImageSize = primaryImageSize;
        return this;
    }
}
