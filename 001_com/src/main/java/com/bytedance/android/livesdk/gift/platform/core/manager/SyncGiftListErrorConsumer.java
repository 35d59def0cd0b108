/*
 * Error handler for a gift list sync. It keeps the isAnchor flag, a weakly held callback, the
 * scene and the airdrop config, and on failure hands them with the Throwable to the static
 * GiftManager._lambda$syncGiftList$3$GiftManager. It holds no GiftManager instance, so the failure
 * path works from these values alone.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.livesdk.gift.platform.airdropgift.AirDropGiftConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public final class SyncGiftListErrorConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final boolean isAnchor;

    /**
     * Held weakly so a slow or failed request does not keep the callback's target reachable. get()
     * may return null by the time an error arrives.
     */
    private final WeakReference callbackRef;

    private final int scene;

    private final AirDropGiftConfig airDropGiftConfig;

    SyncGiftListErrorConsumer(boolean isAnchor, WeakReference weakReference, int scene, AirDropGiftConfig airDropGiftConfig) {
        this.isAnchor = isAnchor;
        this.callbackRef = weakReference;
        this.scene = scene;
        this.airDropGiftConfig = airDropGiftConfig;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31400).isSupported) {
            return;
        }
        // The cast requires this consumer to be used as an error handler.
        GiftManager._lambda$syncGiftList$3$GiftManager(this.isAnchor, this.callbackRef, this.scene, this.airDropGiftConfig, (Throwable) obj);
    }
}
