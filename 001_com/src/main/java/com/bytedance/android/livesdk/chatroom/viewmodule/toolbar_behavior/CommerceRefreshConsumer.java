/*
 * RxJava consumer that, for each emitted Long, asks its ToolbarCommerceBehavior to refresh its
 * commerce state.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CommerceRefreshConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ToolbarCommerceBehavior behavior;

    CommerceRefreshConsumer(ToolbarCommerceBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25705).isSupported) {
            return;
        }
        ToolbarCommerceBehavior target = this.behavior;
        Long tick = (Long) obj;
        // This check uses ToolbarCommerceBehavior's redirect and number, so a patch registered for
        // that behavior can replace the refresh.
        if (!PatchProxy.proxy(new Object[]{tick}, target, ToolbarCommerceBehavior.changeQuickRedirect, false, 25708).isSupported) {
            target.refreshCommerceState();
        }
    }
}
