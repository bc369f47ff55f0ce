// Stand-in for ExoMedia 4.x's OnErrorListener (com.devbrackets.android:exomedia, not served here).
package com.devbrackets.android.exomedia.listener;

/** Told when a VideoView cannot play its media; returns true when the error was handled. */
public interface OnErrorListener {
    boolean onError(Exception e);
}
