/*
 * Defers a GiftManager step for airdrop gifts until a subscriber arrives. It captures a response,
 * the anchor flag, the room id, a weakly held callback, a start time, a force-update flag, a scene
 * and an airdrop config. When subscribed, it hands all of them plus the emitter to
 * GiftManager._lambda$null$1$GiftManager, which decides what the Single emits.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.gift.platform.airdropgift.AirDropGiftConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.lang.ref.WeakReference;

public final class AirdropGiftSubscriber implements SingleOnSubscribe {

    /**
     * Static hook that PatchProxy consults before each method body in this class runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final GiftManager giftManager;

    private final ApiResponse2 response;

    private final boolean isAnchor;

    private final long roomId;

    /**
     * Held weakly so a pending subscription does not keep the callback's target reachable, which
     * means get() may return null by the time subscribe runs.
     */
    private final WeakReference callbackRef;

    private final long startTime;

    private final boolean forceUpdate;

    private final int scene;

    private final AirDropGiftConfig airDropGiftConfig;

    AirdropGiftSubscriber(GiftManager giftManager, ApiResponse2 response, boolean isAnchor, long roomId, WeakReference weakReference, long startTime, boolean forceUpdate, int scene, AirDropGiftConfig airDropGiftConfig) {
        this.giftManager = giftManager;
        this.response = response;
        this.isAnchor = isAnchor;
        this.roomId = roomId;
        this.callbackRef = weakReference;
        this.startTime = startTime;
        this.forceUpdate = forceUpdate;
        this.scene = scene;
        this.airDropGiftConfig = airDropGiftConfig;
    }

    public final void subscribe(SingleEmitter singleEmitter) {
        // When PatchProxy reports the call as supported by a patch, the normal delegation is
        // skipped and the emitter is left to the patch.
        if (PatchProxy.proxy(new Object[]{singleEmitter}, this, changeQuickRedirect, false, 31399).isSupported) {
            return;
        }
        this.giftManager._lambda$null$1$GiftManager(this.response, this.isAnchor, this.roomId, this.callbackRef, this.startTime, this.forceUpdate, this.scene, this.airDropGiftConfig, singleEmitter);
    }
}
