/*
 * Defers work on a gift map until subscription. subscribe passes the captured map and the emitter
 * to GiftManager._lambda$null$12$GiftManager, once per subscriber.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Map;

public final class GiftMapSubscriber implements SingleOnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final GiftManager giftManager;

    /**
     * Stored by reference, so changes made to the map before subscription are what the delegated
     * method sees.
     */
    private final Map giftMap;

    GiftMapSubscriber(GiftManager giftManager, Map map) {
        this.giftManager = giftManager;
        this.giftMap = map;
    }

    public final void subscribe(SingleEmitter singleEmitter) {
        if (PatchProxy.proxy(new Object[]{singleEmitter}, this, changeQuickRedirect, false, 31398).isSupported) {
            return;
        }
        this.giftManager._lambda$null$12$GiftManager(this.giftMap, singleEmitter);
    }
}
