/*
 * Handles a failed gift-list request. Exceptions go to the presenter's error handler, and every
 * throwable is logged as a gift-list failure. Only the user id is captured at construction. The
 * room id is read from the presenter's room when the failure arrives, so that room must be set by
 * then.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui;

import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GiftRequestErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final GiftPresenter presenter;

    private final long userId;

    GiftRequestErrorConsumer(GiftPresenter giftPresenter, long userId) {
        this.presenter = giftPresenter;
        this.userId = userId;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31568).isSupported) {
            return;
        }
        GiftPresenter giftPresenter = this.presenter;
        long userId = this.userId;
        Throwable throwable = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{new Long(userId), throwable}, giftPresenter, GiftPresenter.patchRedirect, false, 31578).isSupported) {
            // Errors that are not Exceptions are only logged.
            if (throwable instanceof Exception) {
                giftPresenter.handleError((Exception) throwable);
            }
            GiftLogger.logGiftListFailure(userId, giftPresenter.room.getId(), throwable);
        }
    }
}
