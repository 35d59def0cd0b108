/*
 * Runnable that takes the next notification from the widget's messageQueue and shows it. It does
 * the same work as RoomNotifyGiftConsumerTask but holds the widget directly.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.message.model.RoomNotifyMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomNotifyGiftTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomNotifyWidget widget;

    RoomNotifyGiftTask(LiveRoomNotifyWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23845).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], widget, LiveRoomNotifyWidget.patchRedirect, false, 23886).isSupported) {
            // Each run polls once, so one run consumes at most one queued message.
            widget.showMessage(widget.messageQueue.poll());
        }
    }
}
