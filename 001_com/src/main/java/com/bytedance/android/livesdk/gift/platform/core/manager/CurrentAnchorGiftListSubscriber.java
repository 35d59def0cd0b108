/*
 * Turns a current-anchor gift list response into a Single source that does its work at
 * subscription time. On subscribe it hands the stored GiftListResponse, the scene and the emitter
 * to GiftManager._lambda$onCurrentAnchorSyncGiftListSuccess$6$GiftManager, so each subscription
 * triggers one such call.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.livesdk.gift.platform.core.response.GiftListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class CurrentAnchorGiftListSubscriber implements SingleOnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final GiftManager giftManager;

    private final GiftListResponse giftListResponse;

    private final int scene;

    CurrentAnchorGiftListSubscriber(GiftManager giftManager, GiftListResponse giftListResponse, int scene) {
        this.giftManager = giftManager;
        this.giftListResponse = giftListResponse;
        this.scene = scene;
    }

    public final void subscribe(SingleEmitter singleEmitter) {
        // If a patch supports this call, the delegation below is skipped.
        if (PatchProxy.proxy(new Object[]{singleEmitter}, this, changeQuickRedirect, false, 31403).isSupported) {
            return;
        }
        this.giftManager._lambda$onCurrentAnchorSyncGiftListSuccess$6$GiftManager(this.giftListResponse, this.scene, singleEmitter);
    }
}
