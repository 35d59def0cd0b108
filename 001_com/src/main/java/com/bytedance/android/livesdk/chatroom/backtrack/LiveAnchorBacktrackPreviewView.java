package com.bytedance.android.livesdk.chatroom.backtrack;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays the recorded clip in the backtrack preview: its playlist (the data source) loops in a video
 * view, upright or, for a landscape broadcast, across the width.
 */
public class LiveAnchorBacktrackPreviewView extends FrameLayout {
    /** What to preview: its kind (1: the server's playlist) and address. */
    public static final class DataSource {
        public final int type;
        public final String url;

        public DataSource(int type, String url) {
            this.type = type;
            this.url = url;
        }
    }

    private final VideoView videoView;
    private DataSource dataSource;
    private boolean landscape;

    public LiveAnchorBacktrackPreviewView(Context context) {
        this(context, null);
    }

    public LiveAnchorBacktrackPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** A landscape broadcast's clip fills the width; an upright one the height. */
    public void setOrientation(boolean landscape) {
        this.landscape = landscape;
        videoView.setLayoutParams(landscape
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void startPreview() {
        if (dataSource == null || TextUtils.isEmpty(dataSource.url)) {
            return;
        }
        videoView.setVideoURI(Uri.parse(dataSource.url));
        videoView.start();
    }

    public void stopPreview() {
        videoView.stopPlayback();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }
}
