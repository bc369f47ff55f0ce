// Stand-in for ExoMedia 4.x's OnCompletionListener (com.devbrackets.android:exomedia, not served here).
package com.devbrackets.android.exomedia.listener;

/** Told when a VideoView has played its media to the end. */
public interface OnCompletionListener {
    void onCompletion();
}
