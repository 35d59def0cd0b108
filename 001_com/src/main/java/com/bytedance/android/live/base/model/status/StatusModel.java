package com.bytedance.android.live.base.model.status;

/**
 * The anchor's broadcast status as the start-live preview shows it; defaultOne() is the status
 * before the server says otherwise (0).
 */
public class StatusModel {
    public int status;

    public static StatusModel defaultOne() {
        return new StatusModel();
    }
}
