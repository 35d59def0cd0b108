/*
 * Runs on a timer tick and closes the behavior's more popup if one exists and is still showing. A
 * tick that arrives before the popup is created, or after the user has already closed it, does
 * nothing.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarDismissConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarDismissConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 25423).isSupported) {
            AbsToolbarMoreBehavior behavior = this.behavior;
            Long time = (Long)value;
            if (!PatchProxy.proxy(new Object[]{time}, behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25514).isSupported) {
                if (!PatchProxy.proxy(new Object[0], behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25568).isSupported
                        && behavior.morePopup != null && behavior.morePopup.isShowing()) {
                    behavior.morePopup.dismiss();
                }
            }
        }
    }
}
