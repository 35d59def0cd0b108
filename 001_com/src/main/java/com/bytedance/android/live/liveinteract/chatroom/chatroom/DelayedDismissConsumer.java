/*
 * Handles the five-second timer that CountdownConsumer starts when the countdown reaches the
 * expected wait, and hides whatever tip PkRandomMatchWidget is showing.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DelayedDismissConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final PkRandomMatchWidget owner;

    DelayedDismissConsumer(PkRandomMatchWidget owner) {
        this.owner = owner;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10819).isSupported) {
            PkRandomMatchWidget pkRandomMatchWidget = this.owner;
            Long tick = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{tick}, pkRandomMatchWidget, PkRandomMatchWidget.patchRedirect, false, 10845).isSupported) {
                // dismissTip checks for a popup that is still showing, so nothing happens if the
                // tip is already gone. If a newer tip replaced it, that newer one is closed.
                pkRandomMatchWidget.dismissTip();
            }
        }
    }
}
