// Stand-in for Google Mobile Ads' com.google.android.gms.ads.VideoController (the SDK is not served here).
package com.google.android.gms.ads;

/** The video of a native ad; the stand-in never loads an ad, so it never has video. */
public final class VideoController {

    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
