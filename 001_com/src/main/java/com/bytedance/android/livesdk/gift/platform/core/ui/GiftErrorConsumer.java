/*
 * Handles a failed prop-list request. Exceptions go to the presenter's error handler, and every
 * throwable is logged with the user and room ids captured at construction. A patch-redirect check
 * on this consumer, and then one on the presenter, can each skip the work.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui;

import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GiftErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final GiftPresenter presenter;

    private final long userId;

    private final long roomId;

    GiftErrorConsumer(GiftPresenter giftPresenter, long userId, long roomId) {
        this.presenter = giftPresenter;
        this.userId = userId;
        this.roomId = roomId;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31566).isSupported) {
            return;
        }
        GiftPresenter giftPresenter = this.presenter;
        long userId = this.userId;
        long roomId = this.roomId;
        // A value that is not a Throwable fails here with ClassCastException.
        Throwable throwable = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{new Long(userId), new Long(roomId), throwable}, giftPresenter, GiftPresenter.patchRedirect, false, 31581).isSupported) {
            // Errors that are not Exceptions skip the handler but are still logged below.
            if (throwable instanceof Exception) {
                giftPresenter.handleError((Exception) throwable);
            }
            GiftLogger.logPropListFailure(userId, roomId, throwable);
        }
    }
}
