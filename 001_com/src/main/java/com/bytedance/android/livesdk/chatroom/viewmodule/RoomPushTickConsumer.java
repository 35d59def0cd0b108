/*
 * Handles each Long emitted by a RoomPushWidget stream by calling the widget's onTick; the value
 * itself is only passed to the redirect check and otherwise unused.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomPushTickConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final RoomPushWidget widget;

    RoomPushTickConsumer(RoomPushWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24363).isSupported) {
            return;
        }
        Long tick = (Long) obj;
        // If the widget's redirect takes the call, onTick is skipped for this tick.
        if (!PatchProxy.proxy(new Object[]{tick}, this.widget, RoomPushWidget.patchRedirect, false, 24366).isSupported) {
            this.widget.onTick();
        }
    }
}
