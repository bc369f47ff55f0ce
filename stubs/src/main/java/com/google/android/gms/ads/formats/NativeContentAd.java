// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeContentAd (the SDK is not served here).
package com.google.android.gms.ads.formats;

import java.util.List;

/** A content native ad. The stand-in never delivers one (every load answers "no fill"). */
public abstract class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {

        void onContentAdLoaded(NativeContentAd ad);
    }

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract CharSequence getBody();

    public abstract NativeAd.Image getLogo();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getAdvertiser();
}
