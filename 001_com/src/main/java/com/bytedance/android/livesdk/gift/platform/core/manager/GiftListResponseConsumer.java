/*
 * Rx consumer that captures the arguments of one gift-list sync in its constructor. When the
 * ListResponse arrives, it hands all of them, plus the response, to
 * GiftManager._lambda$syncGiftList$2$GiftManager. The fields are final, so every call replays the
 * same request context. The activity is held only through a WeakReference, so this consumer does
 * not keep it reachable.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.livesdk.gift.platform.airdropgift.AirDropGiftConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public final class GiftListResponseConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AirDropGiftConfig airdropInfo;
    private final int count;
    private final long extraId;
    private final GiftManager giftManager;
    private final boolean isAnonymous;
    private final boolean isLast;
    private final boolean needRefresh;
    private final long roomId;
    private final long senderId;
    private final int type;
    private final WeakReference activityRef;

    @Override
    public final void accept(Object obj) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 31390).isSupported) {
                return;
            }
            // The arguments must stay in the handler's parameter order, with the response passed
            // last after the cast.
            this.giftManager._lambda$syncGiftList$2$GiftManager(this.type, this.needRefresh, this.roomId, this.activityRef, this.senderId, this.isAnonymous, this.count, this.airdropInfo, this.extraId, this.isLast, (ListResponse) obj);
        } catch (Throwable throwable) {
            // Any throwable from the patch check or the handler, checked or unchecked, is rethrown
            // unchanged instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring or wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    GiftListResponseConsumer(GiftManager giftManager, int type, boolean needRefresh, long roomId, WeakReference activityRef, long senderId, boolean isAnonymous, int count, AirDropGiftConfig airdropInfo, long extraId, boolean isLast) {
        this.giftManager = giftManager;
        this.type = type;
        this.needRefresh = needRefresh;
        this.roomId = roomId;
        this.activityRef = activityRef;
        this.senderId = senderId;
        this.isAnonymous = isAnonymous;
        this.count = count;
        this.airdropInfo = airdropInfo;
        this.extraId = extraId;
        this.isLast = isLast;
    }
}
