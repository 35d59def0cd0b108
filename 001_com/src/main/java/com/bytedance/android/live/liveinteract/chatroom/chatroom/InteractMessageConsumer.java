/*
 * An RxJava consumer that, for each emitted holder, asks the widget to update its link state. It
 * does so only while the widget has an interact view, is linking, and has a controller that is not
 * finished.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.bytedance.android.live.liveinteract.api.model.holder.EmptyHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InteractMessageConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final LinkInRoomAudioWidget widget;

    InteractMessageConsumer(LinkInRoomAudioWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10503).isSupported) {
            LinkInRoomAudioWidget widget = this.widget;
            // The item is not read beyond being handed to the patch hook; its arrival alone
            // triggers the update.
            EmptyHolder emptyHolder = (EmptyHolder) obj;
            // The && chain is checked left to right and stops at the first false condition. A
            // handled hook, a missing view, or a widget that is not linking therefore stops it
            // before the controller is touched.
            if (!PatchProxy.proxy(new Object[]{emptyHolder}, widget, LinkInRoomAudioWidget.patchRedirect, false, 10536).isSupported && widget.interactView != null && widget.isLinking && !widget.controller.isFinished()) {
                widget.updateLinkState();
            }
        }
    }
}
