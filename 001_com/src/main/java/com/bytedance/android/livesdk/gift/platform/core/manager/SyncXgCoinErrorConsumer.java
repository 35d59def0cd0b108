/*
 * Stateless error handler for the XgCoin sync: one shared INSTANCE forwards each Throwable to the
 * static GiftManager._lambda$syncXgCoin$5$GiftManager.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SyncXgCoinErrorConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * It holds no per-call state, and the private constructor makes this the only instance.
     */
    static final Consumer INSTANCE = new SyncXgCoinErrorConsumer();

    private SyncXgCoinErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31402).isSupported) {
            return;
        }
        GiftManager._lambda$syncXgCoin$5$GiftManager((Throwable) obj);
    }
}
