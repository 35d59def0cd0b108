/*
 * Receives the five-second Single.timer that updateState schedules after each state update that
 * passes its guards, and closes the widget's tip popup.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TipHideConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final PkRandomMatchWidget owner;

    TipHideConsumer(PkRandomMatchWidget owner) {
        this.owner = owner;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10812).isSupported) {
            PkRandomMatchWidget pkRandomMatchWidget = this.owner;
            Long tick = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{tick}, pkRandomMatchWidget, PkRandomMatchWidget.patchRedirect, false, 10824).isSupported) {
                // The timer is scheduled even for states that showed no tip, so there may be
                // nothing to close; dismissTip then does nothing.
                pkRandomMatchWidget.dismissTip();
            }
        }
    }
}
