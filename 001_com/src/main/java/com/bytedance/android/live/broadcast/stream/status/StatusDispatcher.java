/*
 * Reports a status to a StatusCallback and keeps repeating the latest one as a heartbeat. Each
 * dispatch cancels any queued message 102 and, unless the status is 4, queues a new one 5000 ms
 * later; handleMessage then dispatches the same status again with error 0 and an empty message.
 * start() opens the cycle and stop() closes it by reporting status 4. notifyProgress and
 * notifyError change the reported status only while the dispatcher is running. Example: start at 0
 * s reports (2,0,""), 5 s repeats it, notifyError("x") at 7 s reports (3,0,"x"), 12 s repeats
 * (3,0,""), and stop(e) reports (4,e,"").
 */
package com.bytedance.android.live.broadcast.stream.status;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 状态分发器
 */
public final class StatusDispatcher implements Handler.Callback {
    public static ChangeQuickRedirect changeRedirect;
    private final long timeoutMs;
    private StatusCallback callback;
    /**
     * Begins at 1, which is never reported, because start() sets 2 before the first callback.
     */
    private int status = 1;
    /**
     * Built without a Looper, so it binds to the constructing thread's Looper, and the heartbeat
     * callbacks run on that thread.
     */
    private Handler handler;
    private boolean running;

    public StatusDispatcher(StatusCallback statusCallback) {
        this(statusCallback, 0);
    }

    private StatusDispatcher(StatusCallback callback, long timeout) {
        this.handler = new Handler(this);
        // The heartbeat period is fixed at 5000 ms.
        this.timeoutMs = 5000;
        this.callback = callback;
    }

    private void setStatusWithError(int status, int error) {
        if (PatchProxy.proxy(new Object[]{4, error}, this, changeRedirect, false, 4037).isSupported) {
            return;
        }
        // Sets status 4 and reports it with the given error and an empty message; because the
        // status is 4, no heartbeat follows.
        setStatus(4, error, "");
    }

    private void setStatus(int newStatus, int error, String msg) {
        if (PatchProxy.proxy(new Object[]{newStatus, error, msg}, this, changeRedirect, false, 4042).isSupported) {
            return;
        }
        this.status = newStatus;
        dispatchStatus(error, msg);
    }

    private void dispatchStatus(int error, String msg) {
        if (PatchProxy.proxy(new Object[]{error, msg}, this, changeRedirect, false, 4039).isSupported) {
            return;
        }
        // Cancelling first keeps at most one heartbeat queued, so every report restarts the 5 s
        // wait.
        this.handler.removeMessages(102);
        this.callback.onStatus(this.status, error, msg);
        // Status 4 ends the cycle: nothing is queued after it is reported.
        if (4 != this.status) {
            this.handler.sendEmptyMessageDelayed(102, this.timeoutMs);
        }
    }

    public final void start() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4040).isSupported || this.running) {
            return;
        }
        // running turns true only after this first callback returns, so a notifyProgress or
        // notifyError call made from inside that callback is ignored.
        this.status = 2;
        dispatchStatus(0, "");
        this.running = true;
    }

    public final void stop(int error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeRedirect, false, 4035).isSupported || !this.running) {
            return;
        }
        this.handler.removeMessages(102);
        this.running = false;
        setStatusWithError(4, error);
    }

    public final void notifyProgress(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeRedirect, false, 4038).isSupported || !this.running) {
            return;
        }
        // Reports status 2 with the message; the following heartbeats repeat status 2 with an
        // empty message.
        setStatus(2, 0, msg);
    }

    public final void notifyError(String error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeRedirect, false, 4041).isSupported || !this.running) {
            return;
        }
        // The text goes out as the message with error 0, and heartbeats keep repeating status 3
        // until another call changes the status.
        setStatus(3, 0, error);
    }

    @Override
    public final boolean handleMessage(Message message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeRedirect, false, 4036);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only message 102 triggers a dispatch, but every message is reported as handled by
        // returning true.
        if (102 == message.what) {
            dispatchStatus(0, "");
        }
        return true;
    }
}
