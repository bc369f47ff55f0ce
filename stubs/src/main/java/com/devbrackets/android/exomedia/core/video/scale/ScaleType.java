// Stand-in for ExoMedia 4.x's ScaleType (com.devbrackets.android:exomedia, not served here).
package com.devbrackets.android.exomedia.core.video.scale;

/** How a VideoView fits the video into its bounds. */
public enum ScaleType {
    /** Scales the video to fit inside the view, keeping its aspect ratio, centred. */
    FIT_CENTER
}
