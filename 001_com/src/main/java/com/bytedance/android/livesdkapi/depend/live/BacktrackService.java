package com.bytedance.android.livesdkapi.depend.live;

import android.content.Context;

import com.bytedance.android.livesdkapi.depend.live.backtrack.BacktrackStatus;

/**
 * The anchor's backtrack as the room's widgets reach it ("data_backtrack_service"): the last minutes
 * of the broadcast are recorded on the server, previewed, then downloaded to the album or saved as a
 * draft. Its state moves IDLE, BACKTRACK_DOING, BACKTRACK_DONE, then DOWNLOAD or SAVE_DRAFT, then DONE.
 */
public interface BacktrackService {
    /**
     * The backtrack's states as its controller and preview dialog name them: the values of
     * {@link BacktrackStatus}, which implements it.
     */
    interface State extends BacktrackState {
    }

    /** The states under the name the backtrack widget reads them. */
    interface BacktrackState {
        BacktrackStatus IDLE = BacktrackStatus.IDLE;
        BacktrackStatus BACKTRACK_DOING = BacktrackStatus.BACKTRACK_DOING;
        BacktrackStatus BACKTRACK_DONE = BacktrackStatus.BACKTRACK_DONE;
        BacktrackStatus SAVE_DRAFT = BacktrackStatus.SAVE_DRAFT;
        BacktrackStatus DOWNLOAD = BacktrackStatus.DOWNLOAD;
        BacktrackStatus DONE = BacktrackStatus.DONE;
    }

    State getState();

    /** Asks the server to record the broadcast's last minutes. */
    void startBacktrack();

    /** Downloads the recorded clip into the album. */
    void startDownload(Context context);

    /** Saves the recorded clip as a draft through the host's video editor. */
    void saveDraft(Context context);

    /** Drops the recorded clip: back to IDLE. */
    void cancel();

    /** The progress (0-100) of the download or draft save. */
    int getProgress();

    /** The recorded clip's length in milliseconds. */
    long getBacktrackDuration();

    /** The address of the recorded clip to preview. */
    String getPreviewSource();
}
