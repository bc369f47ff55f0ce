// Stand-in for ExoMedia 4.x's OnPreparedListener (com.devbrackets.android:exomedia, not served here).
package com.devbrackets.android.exomedia.listener;

/** Told when the media of a VideoView is ready to play. */
public interface OnPreparedListener {
    void onPrepared();
}
