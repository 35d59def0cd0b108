/*
 * At subscription time, passes the stored GiftSyncResult, the gift list and the emitter to
 * GiftManager._lambda$onSyncGiftListSuccess$9$GiftManager on the captured instance. Nothing is
 * cached, so each subscription repeats the call.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.gift.GiftSyncResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public final class SyncGiftListSceneSubscriber implements SingleOnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final GiftManager giftManager;

    private final GiftSyncResult syncResult;

    /**
     * A raw List stored by reference. Its element type is set by whoever builds this subscriber.
     */
    private final List gifts;

    SyncGiftListSceneSubscriber(GiftManager giftManager, GiftSyncResult giftSyncResult, List list) {
        this.giftManager = giftManager;
        this.syncResult = giftSyncResult;
        this.gifts = list;
    }

    public final void subscribe(SingleEmitter singleEmitter) {
        // A supporting patch replaces the call below.
        if (PatchProxy.proxy(new Object[]{singleEmitter}, this, changeQuickRedirect, false, 31406).isSupported) {
            return;
        }
        this.giftManager._lambda$onSyncGiftListSuccess$9$GiftManager(this.syncResult, this.gifts, singleEmitter);
    }
}
