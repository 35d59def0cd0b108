package com.bytedance.android.livesdk.audiencerecord;

/** Told of a backtrack's state and progress (see {@link BacktraceController}). */
public interface BacktraceListener {
    void onStateChanged(BacktraceController.PlaybackState state);

    /** The record's progress, 0 to 1; by default handed to {@link #setProgress}. */
    default void onProgressChanged(float progress) {
        setProgress(progress);
    }

    default void setProgress(float progress) {
    }
}
