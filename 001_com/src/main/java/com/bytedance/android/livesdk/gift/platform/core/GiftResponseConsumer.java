/*
 * Handles a successful gift-list response. It logs the request with its log id and elapsed time,
 * then delivers the list to the presenter's gift view. The request tag and log id are stamped onto
 * the list first, so the view can tell which request produced it. A response with no data is
 * reported to the view as a send failure.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import android.os.SystemClock;

import com.bytedance.android.live.core.gift.SendGiftFailException;
import com.bytedance.android.live.network.response.ApiDataResponse;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GiftResponseConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final GiftPresenter presenter;
    private final String requestTag;
    private final long roomId;
    private final long startTime;

    GiftResponseConsumer(GiftPresenter giftPresenter, long roomId, long startTime, String requestTag) {
        this.presenter = giftPresenter;
        this.roomId = roomId;
        this.startTime = startTime;
        this.requestTag = requestTag;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 31162).isSupported) {
            return;
        }
        GiftPresenter giftPresenter = this.presenter;
        long roomId = this.roomId;
        long startTime = this.startTime;
        String requestTag = this.requestTag;
        ApiDataResponse response = (ApiDataResponse) obj;
        if (PatchProxy.proxy(new Object[]{Long.valueOf(roomId), Long.valueOf(startTime), requestTag, response}, giftPresenter, GiftPresenter.redirect, false, 31166).isSupported) {
            return;
        }
        // Elapsed time uses uptimeMillis, so startTime must come from the same clock. Example: a
        // start of 1000 and a current time of 1350 logs 350 ms. Success is logged even when no
        // view is attached.
        GiftLogger.logGiftListSuccess(roomId, giftPresenter.room != null ? giftPresenter.room.getId() : 0L, response.logId, SystemClock.uptimeMillis() - startTime);
        if (giftPresenter.getGiftView() == null) {
            return;
        }
        GiftListData giftListData = (GiftListData) response.data;
        // Null data is treated as a failure: the view receives a SendGiftFailException instead of
        // a list.
        if (giftListData != null) {
            // Both fields are set before delivery, so the view sees them on the object it
            // receives.
            giftListData.logId = response.logId;
            giftListData.requestTag = requestTag;
            giftPresenter.getGiftView().onGiftListLoaded((GiftListData) response.data);
            return;
        }
        giftPresenter.getGiftView().onGiftListError(new SendGiftFailException());
    }
}
