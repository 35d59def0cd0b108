/*
 * Handles an Integer status from an RxJava stream for the enclosing LiveBroadcastEndFragment$2$1.
 * Status 2 calls onPluginLoaded on the outer fragment, and any other value shows one of two
 * toasts. Robust's PatchProxy sees each step first, and a reported patch skips the original body.
 */
package com.bytedance.android.livesdk.chatroom.end;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ActionResultConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastEndFragment$2$1 parent;

    ActionResultConsumer(LiveBroadcastEndFragment$2$1 bindView_2_1) {
        this.parent = bindView_2_1;
    }

    @Override
    public final void accept(Object obj) {
        // Two checks run in turn, first this consumer's own patch slot and then the one on
        // parent's redirect, so a patch at either level can replace the handling.
        if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 18645).isSupported) {
            return;
        }
        LiveBroadcastEndFragment$2$1 parent = this.parent;
        Integer result = (Integer) obj;
        if (!PatchProxy.proxy(new Object[]{result}, parent, LiveBroadcastEndFragment$2$1.redirect, false, 18647).isSupported) {
            // 2: plugin ready, 1 and others: show the matching failure toast
            if (result.equals(2)) {
                parent.this$1.this$0.onPluginLoaded();
                return;
            }
            if (result.equals(1)) {
                ToastUtils.show(2131572246);
                return;
            }
            ToastUtils.show(2131572245);
        }
    }
}
