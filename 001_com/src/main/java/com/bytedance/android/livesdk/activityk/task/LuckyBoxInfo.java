package com.bytedance.android.livesdk.activityk.task;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The viewer's activity lucky box as the task info request answers it: idle (closed, not yet
 * counting), counting down to its end, finished (its reward taken) or closed (not offered); the
 * link its click opens, and whether today's watching task was reported done. Times are in seconds.
 */
public class LuckyBoxInfo {
    public static ChangeQuickRedirect patchRedirect;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_COUNTING_DOWN = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_CLOSED = 3;

    @SerializedName("status")
    public int status;

    @SerializedName("schema")
    public String schema;

    @SerializedName("current_time")
    public long currentTime;

    @SerializedName("end_time")
    public long endTime;

    /** How the reward is received, reported with the box's click. */
    @SerializedName("received_type")
    public int receivedType;

    @SerializedName("completed")
    public boolean completed;

    /** When today's task was reported done, in milliseconds. */
    @SerializedName("complete_time")
    public long completeTime;

    /** The code that the last claim was answered with. */
    public int claimCode;

    public boolean isIdle() {
        return status == STATUS_IDLE;
    }

    public boolean isCountingDown() {
        return status == STATUS_COUNTING_DOWN;
    }

    public boolean isFinished() {
        return status == STATUS_FINISHED;
    }

    public boolean isClosed() {
        return status == STATUS_CLOSED;
    }

    /** A finished or closed box needs no more state from the task server. */
    public boolean isCompleted() {
        return isFinished() || isClosed();
    }

    /** A counting box counts down while its end is ahead. */
    public boolean needCountdown() {
        return isCountingDown() && endTime > currentTime;
    }

    /** The time a counting box was seen is kept, so the next day's first fetch is not skipped. */
    public boolean shouldRecordTime() {
        return isCountingDown();
    }

    /** Today's task was (or was not) reported done to the task server. */
    public void update(boolean done) {
        completed = done;
        completeTime = done ? System.currentTimeMillis() : 0L;
    }
}
