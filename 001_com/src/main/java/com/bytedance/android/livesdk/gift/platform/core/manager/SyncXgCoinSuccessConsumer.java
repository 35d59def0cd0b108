/*
 * Success handler for the XgCoin sync. It forwards each ApiResponse2, together with the caller's
 * XgCoinCallback, to _lambda$syncXgCoin$4$GiftManager on the captured GiftManager.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SyncXgCoinSuccessConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final GiftManager giftManager;

    /**
     * Held strongly, unlike the weak callback references in the gift list handlers, so the
     * callback stays reachable as long as this consumer does.
     */
    private final GiftManager.XgCoinCallback callback;

    SyncXgCoinSuccessConsumer(GiftManager giftManager, GiftManager.XgCoinCallback callback) {
        this.giftManager = giftManager;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31401).isSupported) {
            return;
        }
        // The cast means this consumer only fits a stream that emits ApiResponse2.
        this.giftManager._lambda$syncXgCoin$4$GiftManager(this.callback, (ApiResponse2) obj);
    }
}
