/*
 * Handles a successful gift-list response. It stamps the response log id onto the gift list data,
 * passes the data to the presenter, and then logs success with the presenter's current room id and
 * the time elapsed since the request. Unlike the prop-list response handler, it sets no per-prop
 * clock offset.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui;

import android.os.SystemClock;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GiftResponseConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final GiftPresenter presenter;

    private final long userId;

    private final long startTime;

    GiftResponseConsumer(GiftPresenter giftPresenter, long userId, long startTime) {
        this.presenter = giftPresenter;
        this.userId = userId;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31567).isSupported) {
            return;
        }
        GiftPresenter giftPresenter = this.presenter;
        long userId = this.userId;
        long startTime = this.startTime;
        ApiResponse2 response = (ApiResponse2) obj;
        if (!PatchProxy.proxy(new Object[]{new Long(userId), new Long(startTime), response}, giftPresenter, GiftPresenter.patchRedirect, false, 31585).isSupported) {
            ((GiftListData) response.data).logId = response.logId;
            // The response data must be a non-null GiftListData. Its log id was set just above, so
            // the presenter receives it.
            giftPresenter.handleGiftListData((GiftListData) response.data);
            // startTime must come from SystemClock.uptimeMillis. For example, a start at 40,000
            // and a finish at 40,350 logs 350 ms.
            GiftLogger.logGiftListSuccess(userId, giftPresenter.room.getId(), response.logId, SystemClock.uptimeMillis() - startTime);
        }
    }
}
