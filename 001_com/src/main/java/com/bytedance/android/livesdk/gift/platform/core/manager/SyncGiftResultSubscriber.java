/*
 * Wraps a GiftSyncResult as a Single source that, on subscribe, passes the result and the emitter
 * to the static GiftManager._lambda$onSyncGiftListSuccess$7$GiftManager. Unlike the subscribers
 * that hold a manager, it needs no GiftManager instance.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.gift.GiftSyncResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SyncGiftResultSubscriber implements SingleOnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final GiftSyncResult syncResult;

    SyncGiftResultSubscriber(GiftSyncResult giftSyncResult) {
        this.syncResult = giftSyncResult;
    }

    public final void subscribe(SingleEmitter singleEmitter) {
        // If a patch supports the call, the delegation is skipped.
        if (PatchProxy.proxy(new Object[]{singleEmitter}, this, changeQuickRedirect, false, 31404).isSupported) {
            return;
        }
        GiftManager._lambda$onSyncGiftListSuccess$7$GiftManager(this.syncResult, singleEmitter);
    }
}
