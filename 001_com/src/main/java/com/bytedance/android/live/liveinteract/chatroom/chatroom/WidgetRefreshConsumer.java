/*
 * An RxJava consumer that refreshes the widget's controller each time the stream emits a Boolean.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class WidgetRefreshConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final LinkInRoomAudioWidget widget;

    WidgetRefreshConsumer(LinkInRoomAudioWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10495).isSupported) {
            LinkInRoomAudioWidget widget = this.widget;
            // The value is passed only to the patch hook, so true and false both lead to a
            // refresh.
            Boolean value = (Boolean) obj;
            if (!PatchProxy.proxy(new Object[]{value}, widget, LinkInRoomAudioWidget.patchRedirect, false, 10604).isSupported) {
                // The controller must already be set when items arrive, or this call throws
                // NullPointerException.
                widget.controller.refresh();
            }
        }
    }
}
