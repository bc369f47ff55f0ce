// Stand-in for ExoMedia 4.x's VideoView (com.devbrackets.android:exomedia, not served here): hands the work on to android.widget.VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * A video player view. It holds a framework {@link android.widget.VideoView}, centred, which plays
 * the media; the framework view always scales the video to fit inside its bounds with the aspect
 * ratio kept, which is {@link ScaleType#FIT_CENTER}.
 */
public class VideoView extends RelativeLayout {

    private final android.widget.VideoView player;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(player, params);
    }

    public void setVideoURI(Uri uri) {
        player.setVideoURI(uri);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Stops playback and lets go of the media, ready for a new {@link #setVideoURI}. */
    public void reset() {
        player.stopPlayback();
    }

    /** FIT_CENTER, the only type there is here, is how the framework view always scales. */
    public void setScaleType(ScaleType scaleType) {
    }

    /** The framework view always sizes itself by the video's aspect ratio. */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared();
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(new Exception("MediaPlayer error " + what + " (" + extra + ")"));
            }
        });
    }
}
