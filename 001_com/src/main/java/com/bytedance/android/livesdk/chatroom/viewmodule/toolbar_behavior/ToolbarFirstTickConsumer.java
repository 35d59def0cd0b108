/*
 * RxJava consumer that, when an item arrives, hides the behavior's firstTip if it exists and is
 * showing. Three Robust patch hooks are checked in turn, and any one that claims the call stops
 * the dismissal.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarFirstTickConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarFirstTickConsumer(AbsToolbarMoreBehavior absToolbarMoreBehavior) {
        this.behavior = absToolbarMoreBehavior;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25425).isSupported) {
            return;
        }
        Long tick = (Long) obj;
        // the behavior's handler and its dismiss step each have their own patch hook
        if (!PatchProxy.proxy(new Object[]{tick}, this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25524).isSupported) {
            // The null check and the isShowing check both guard the dismiss, so an item that
            // arrives before the tip is created, or after it is hidden, does nothing.
            if (!PatchProxy.proxy(new Object[0], this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25536).isSupported && this.behavior.firstTip != null && this.behavior.firstTip.isShowing()) {
                this.behavior.firstTip.dismiss();
            }
        }
    }
}
