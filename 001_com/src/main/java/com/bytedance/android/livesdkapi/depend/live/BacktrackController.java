package com.bytedance.android.livesdkapi.depend.live;

import android.content.Context;

/**
 * The anchor's backtrack run by the room (its state machine and the clip's files); what the widgets
 * ask of it as a {@link BacktrackService} comes from its own members.
 */
public interface BacktrackController extends BacktrackService {
    /** Downloads the recorded clip to the file at targetPath. */
    void startDownload(String targetPath);

    /** Drops a recorded clip: BACKTRACK_DONE back to IDLE. */
    void reset();

    /** The progress (0-100) of the server's recording, as it is waited for. */
    int getAnimatedProgress();

    /** The recorded clip's length in milliseconds. */
    long getDuration();

    /** The recorded clip's playlist address. */
    String getRecordUrl();

    /** Stops listening and drops what is pending. */
    void release();

    @Override
    default long getBacktrackDuration() {
        return getDuration();
    }

    @Override
    default String getPreviewSource() {
        return getRecordUrl();
    }

    @Override
    default void cancel() {
        reset();
    }

    /** Downloads into the album's backtrack folder, under a new file name. */
    @Override
    default void startDownload(Context context) {
        startDownload(com.bytedance.android.livesdk.chatroom.backtrack.BacktrackPathUtils.getBacktrackFilePath(
                context, "backtrack_" + System.currentTimeMillis() + ".mp4"));
    }
}
