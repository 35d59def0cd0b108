/*
 * Runnable that reaches LiveRoomNotifyWidget through the LiveRoomNotifyWidget$3 object it wraps.
 * It takes the next notification from the widget's messageQueue and passes it to showMessage.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.message.model.RoomNotifyMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomNotifyGiftConsumerTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomNotifyWidget$3 task;

    RoomNotifyGiftConsumerTask(LiveRoomNotifyWidget$3 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23859).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], task, LiveRoomNotifyWidget$3.patchRedirect, false, 23864).isSupported) {
            // poll takes the head of the queue, so each run consumes one queued message.
            task.this$0.showMessage(task.this$0.messageQueue.poll());
        }
    }
}
