package com.bytedance.android.livesdk.welfare.response;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import com.bytedance.android.livesdk.welfare.response.RedPackResponse.RedPackStatus;

/**
 * The viewer's welfare lucky box as the timing request answers it: closed (idle), opened and
 * counting down to its end, claimed, or not offered; the link its click opens, and whether today's
 * watching task was reported done. Times are in seconds.
 */
public class RedPacketInfo {
    public static ChangeQuickRedirect redirect;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_OPENED = 1;
    public static final int STATUS_CLAIMED = 2;
    public static final int STATUS_UNAVAILABLE = 3;

    @SerializedName("status")
    public int status;

    @SerializedName("link")
    public String link;

    @SerializedName("current_time")
    public long currentTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("task_done")
    public boolean taskDone;

    /** When today's task was reported done, in milliseconds. */
    @SerializedName("task_done_time")
    public long taskDoneTime;

    public boolean isIdle() {
        return status == STATUS_IDLE;
    }

    public boolean isOpened() {
        return status == STATUS_OPENED;
    }

    public boolean isClaimed() {
        return status == STATUS_CLAIMED;
    }

    public boolean isUnavailable() {
        return status == STATUS_UNAVAILABLE;
    }

    /** A box that is claimed or not offered needs no more state from the task server. */
    public boolean isDone() {
        return isClaimed() || isUnavailable();
    }

    /** An opened box counts down while its end is ahead. */
    public boolean isCounting() {
        return isOpened() && endTime > currentTime;
    }

    /** The time an opened box was seen is kept, so the next day's first fetch is not skipped. */
    public boolean shouldSaveTime() {
        return isOpened();
    }

    /** The task server's state of the box: an opened box that was still closed here opens. */
    public void applyResult(RedPackStatus detail) {
        if (detail != null && detail.isOpenRedpack && isIdle()) {
            status = STATUS_OPENED;
        }
    }

    /** Today's task was (or was not) reported done to the task server. */
    public void setUploaded(boolean uploaded) {
        taskDone = uploaded;
        taskDoneTime = uploaded ? System.currentTimeMillis() : 0L;
    }
}
