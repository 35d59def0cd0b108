/*
 * Handles an error from a gift-list request. The error is reported to the presenter's gift view
 * when one exists, and is always logged with the requested room id.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GiftErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final GiftPresenter presenter;
    private final long roomId;

    GiftErrorConsumer(GiftPresenter giftPresenter, long roomId) {
        this.presenter = giftPresenter;
        this.roomId = roomId;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 31163).isSupported) {
            return;
        }
        GiftPresenter giftPresenter = this.presenter;
        long roomId = this.roomId;
        // The stream delivers a Throwable, and the cast depends on that.
        Throwable th = (Throwable) obj;
        if (PatchProxy.proxy(new Object[]{Long.valueOf(roomId), th}, giftPresenter, GiftPresenter.redirect, false, 31172).isSupported) {
            return;
        }
        if (giftPresenter.getGiftView() != null) {
            giftPresenter.getGiftView().onGiftListError(th);
        }
        // Logging happens whether or not a view exists. The second id is the presenter's current
        // room, or 0 when it has none.
        GiftLogger.logGiftListFailure(roomId, giftPresenter.room != null ? giftPresenter.room.getId() : 0L, th);
    }
}
