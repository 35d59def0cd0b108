/*
 * Timer callback that closes its PkRandomMatchWidget's tip popup through dismissTip, whatever
 * value the timer emits.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PopupDismissConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final PkRandomMatchWidget owner;

    PopupDismissConsumer(PkRandomMatchWidget owner) {
        this.owner = owner;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10816).isSupported) {
            PkRandomMatchWidget pkRandomMatchWidget = this.owner;
            Long tick = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{tick}, pkRandomMatchWidget, PkRandomMatchWidget.patchRedirect, false, 10841).isSupported) {
                // dismissTip does nothing when no popup exists or it is already hidden, so a timer
                // that fires after the user closed the tip has no effect.
                pkRandomMatchWidget.dismissTip();
            }
        }
    }
}
