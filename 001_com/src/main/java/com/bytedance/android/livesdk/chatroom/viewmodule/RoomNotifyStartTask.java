/*
 * Runnable that starts the widget's outAnimator through the LiveRoomNotifyWidget$1 object it
 * wraps, but only while the widget's view is valid.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomNotifyStartTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomNotifyWidget$1 task;

    RoomNotifyStartTask(LiveRoomNotifyWidget$1 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23849).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], task, LiveRoomNotifyWidget$1.patchRedirect, false, 23854).isSupported
                && task.this$0.isViewValid()) {
            // RoomNotifyScrollEndTask starts this same animator after a scroll.
            task.this$0.outAnimator.start();
        }
    }
}
