/*
 * Single source that, when subscribed, hands a stored GiftSyncResult, a gift list and the emitter
 * to the static GiftManager._lambda$onSyncSceneGiftListSuccess$10$GiftManager. It holds no manager
 * instance, so only these two captured values and the emitter reach that method.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.gift.GiftSyncResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public final class SyncSceneGiftListSubscriber implements SingleOnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final GiftSyncResult syncResult;

    private final List gifts;

    SyncSceneGiftListSubscriber(GiftSyncResult giftSyncResult, List list) {
        this.syncResult = giftSyncResult;
        this.gifts = list;
    }

    public final void subscribe(SingleEmitter singleEmitter) {
        // If a patch supports this call, the delegation below is skipped.
        if (PatchProxy.proxy(new Object[]{singleEmitter}, this, changeQuickRedirect, false, 31407).isSupported) {
            return;
        }
        GiftManager._lambda$onSyncSceneGiftListSuccess$10$GiftManager(this.syncResult, this.gifts, singleEmitter);
    }
}
