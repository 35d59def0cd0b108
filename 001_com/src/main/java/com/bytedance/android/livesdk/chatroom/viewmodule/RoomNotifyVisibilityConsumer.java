/*
 * RxJava Consumer that shows or hides the notification widget's containerView according to each
 * ContentVisibilityEvent it receives.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomNotifyVisibilityConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomNotifyWidget widget;

    RoomNotifyVisibilityConsumer(LiveRoomNotifyWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object it) {
        if (PatchProxy.proxy(new Object[]{it}, this, patchRedirect, false, 23848).isSupported) {
            return;
        }
        // Items must be ContentVisibilityEvent. Anything else fails the cast with
        // ClassCastException.
        ContentVisibilityEvent event = (ContentVisibilityEvent) it;
        if (!PatchProxy.proxy(new Object[]{event}, widget, LiveRoomNotifyWidget.patchRedirect, false, 23880).isSupported) {
            // hidden true sets GONE, which also frees the container's layout space. The early
            // return leaves VISIBLE for the false case only.
            if (event.hidden) {
                widget.containerView.setVisibility(View.GONE);
                return;
            }
            widget.containerView.setVisibility(View.VISIBLE);
        }
    }
}
