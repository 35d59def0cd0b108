/*
 * Runnable that ends a recording for the LiveRecordWidget$3 object it wraps, using the error code
 * it was given. It sets the shared record state to FINISH. If the widget's view is still valid, it
 * shows one of two toasts and tells the widget whether the clip reached the minimum length.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecordFinishTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRecordWidget$3 outer;
    private final int errorCode;

    RecordFinishTask(LiveRecordWidget$3 outer, int errorCode) {
        this.outer = outer;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        // Stays false unless recordedSeconds is at least minRecordSeconds. For example, 3 seconds
        // recorded against a minimum of 5 passes false to onRecordFinished.
        boolean reachedMinDuration = false;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23798).isSupported) {
            return;
        }
        LiveRecordWidget$3 listener = this.outer;
        int code = this.errorCode;
        if (!PatchProxy.proxy(new Object[]{code}, listener, LiveRecordWidget$3.patchRedirect, false, 23800).isSupported) {
            // The state is set before the view check, so it becomes FINISH even when the widget's
            // view is no longer valid.
            AppDependenciesImpl.getInstance().getRecordStateManager().setState(LiveRoomPlayer.RecordState.FINISH);
            if (listener.this$0.isViewValid()) {
                // Error code -4 gets its own toast. Every other code gets the second toast.
                if (code == -4) {
                    ToastUtils.show(2131571677);
                } else {
                    ToastUtils.show(2131571678);
                }
                LiveRecordWidget widget = listener.this$0;
                if (listener.this$0.recordedSeconds >= listener.this$0.minRecordSeconds) {
                    reachedMinDuration = true;
                }
                widget.onRecordFinished(reachedMinDuration);
            }
        }
    }
}
