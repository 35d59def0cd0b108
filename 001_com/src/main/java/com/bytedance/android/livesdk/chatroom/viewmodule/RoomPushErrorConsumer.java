/*
 * Error handler for a RoomPushWidget stream: the received value is cast to Throwable and passed to
 * the widget's handleError through the IWidget interface; a value of another type throws
 * ClassCastException.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomPushErrorConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final RoomPushWidget widget;

    RoomPushErrorConsumer(RoomPushWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24364).isSupported) {
            return;
        }
        ((IWidget) this.widget).handleError((Throwable) obj);
    }
}
