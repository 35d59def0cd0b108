/*
 * Provides a shared consumer that ignores every value it receives, for share subscriptions whose
 * emissions need no handling.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ShareNoOpConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The consumer is stateless, so one instance serves every subscriber.
     */
    static final Consumer INSTANCE = new ShareNoOpConsumer();

    private ShareNoOpConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Empty handler; only the Robust hotfix hook runs
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23922).isSupported) {
            return;
        }
    }
}
