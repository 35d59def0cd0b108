/*
 * Represents a task's state as RUNNING, SUCCESS or FAILED, with a Throwable kept only for
 * failures. RUNNING and SUCCESS are shared instances, while failed() builds a new one on each call
 * to carry its error. The is* methods just compare the status field.
 */
package com.bytedance.android.live.core.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TaskResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TaskResult RUNNING = new TaskResult(Status.RUNNING, null);
    public static final TaskResult SUCCESS = new TaskResult(Status.SUCCESS, null);

    public Throwable error;
    public Status status;

    public final boolean isRunning(){
        return status == Status.RUNNING;
    }

    public final boolean isFailed(){
        return status == Status.FAILED;
    }

    public final boolean isSuccess(){
        return status == Status.SUCCESS;
    }


    /**
     * A null error still yields a FAILED result, so isFailed is true even without a Throwable.
     */
    public static TaskResult failed(Throwable error){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, null, changeQuickRedirect, true, 6878);
        return result.isSupported ? (TaskResult) result.result : new TaskResult(Status.FAILED, error);
    }

    private TaskResult(Status status, Throwable error){
        this.status = status;
        this.error = error;
    }

    public static enum Status {
        RUNNING(0), SUCCESS(1), FAILED(-1);

        public static ChangeQuickRedirect changeQuickRedirect;
        public final int mStatus;

        Status(int status) {
            mStatus = status;
        }
    }

}
