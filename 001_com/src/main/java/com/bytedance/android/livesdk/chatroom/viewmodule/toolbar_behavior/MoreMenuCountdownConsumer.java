/*
 * Each time its Rx source emits, this consumer closes the behavior's more dialog, but only if that
 * dialog exists and is showing. The emitted Long is used only in the patch check, so every
 * emission, whatever its value, leads to the same dismissal attempt.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class MoreMenuCountdownConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    MoreMenuCountdownConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25441).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        Long l = (Long) obj;
        if (!PatchProxy.proxy(new Object[]{l}, absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25520).isSupported) {
            // Because of the null and isShowing checks, an emission that comes after the dialog
            // has closed, or before it was ever created, does nothing.
            if (PatchProxy.proxy(new Object[0], absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25493).isSupported || absToolbarMoreBehavior.moreDialog == null || !absToolbarMoreBehavior.moreDialog.isShowing()) {
                return;
            }
            absToolbarMoreBehavior.moreDialog.dismiss();
        }
    }
}
