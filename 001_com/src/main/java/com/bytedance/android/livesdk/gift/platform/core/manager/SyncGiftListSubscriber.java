/*
 * Defers processing of a synced gift list. On subscribe, the captured list and the emitter go to
 * GiftManager._lambda$onSyncGiftListSuccess$8$GiftManager on the captured instance.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public final class SyncGiftListSubscriber implements SingleOnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final GiftManager giftManager;

    private final List gifts;

    SyncGiftListSubscriber(GiftManager giftManager, List list) {
        this.giftManager = giftManager;
        this.gifts = list;
    }

    public final void subscribe(SingleEmitter singleEmitter) {
        // If a patch supports this call, the emitter goes untouched here.
        if (PatchProxy.proxy(new Object[]{singleEmitter}, this, changeQuickRedirect, false, 31405).isSupported) {
            return;
        }
        this.giftManager._lambda$onSyncGiftListSuccess$8$GiftManager(this.gifts, singleEmitter);
    }
}
