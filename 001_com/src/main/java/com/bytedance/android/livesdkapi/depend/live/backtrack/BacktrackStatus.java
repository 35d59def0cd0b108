package com.bytedance.android.livesdkapi.depend.live.backtrack;

/**
 * Where the anchor's backtrack (replay of the last minutes) stands: idle, asked for, ready,
 * being downloaded or saved as a draft, done.
 */
public enum BacktrackStatus implements com.bytedance.android.livesdkapi.depend.live.BacktrackService.State {
    IDLE,
    BACKTRACK_DOING,
    BACKTRACK_DONE,
    DOWNLOAD,
    SAVE_DRAFT,
    DONE
}
