/*
 * Runnable that starts the widget's outAnimator when the notification scroll ends. It reaches the
 * widget through the LiveRoomNotifyWidget$1$1 listener's val$b.this$0 fields.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomNotifyScrollEndTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomNotifyWidget$1$1 task;

    RoomNotifyScrollEndTask(LiveRoomNotifyWidget$1$1 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23851).isSupported) {
            return;
        }
        LiveRoomNotifyWidget$1$1 listener = task;
        // The view check keeps the exit animation from starting after the widget's view is gone.
        if (!PatchProxy.proxy(new Object[0], listener, LiveRoomNotifyWidget$1$1.patchRedirect, false, 23852).isSupported
                && listener.val$b.this$0.isViewValid()) {
            listener.val$b.this$0.outAnimator.start();
        }
    }
}
