/*
 * On each Long from an RxJava stream, dismisses the behavior's autoHidePopup if that popup exists
 * and is still showing. The Long's value is ignored.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarAutoHideConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarAutoHideConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 25449).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior behavior = this.behavior;
        Long it = (Long) o;
        // Two nested PatchProxy checks guard the dismissal, and either one being supported skips
        // it.
        if (!PatchProxy.proxy(new Object[]{it}, behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25525).isSupported) {
            // Dismiss the popup if it is still showing
            if (!PatchProxy.proxy(new Object[0], behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25569).isSupported
                    && behavior.autoHidePopup != null && behavior.autoHidePopup.isShowing()) {
                // The null and isShowing checks make a late or repeated tick harmless, because a
                // popup that is gone or was never created is left alone.
                behavior.autoHidePopup.dismiss();
            }
        }
    }
}
