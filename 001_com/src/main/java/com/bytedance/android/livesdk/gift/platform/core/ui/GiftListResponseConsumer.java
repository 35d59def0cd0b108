/*
 * Handles a successful prop-list response. It stamps the response log id onto the gift list data,
 * gives every prop the same clock offset, passes the data to the presenter, and logs success with
 * the time elapsed since the request began. The user id, room id and start time are fixed at
 * construction. The start time must be a SystemClock.uptimeMillis reading, because the elapsed
 * time is measured against that clock.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui;

import android.os.SystemClock;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class GiftListResponseConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final GiftPresenter presenter;

    private final long userId;

    private final long roomId;

    private final long startTime;

    GiftListResponseConsumer(GiftPresenter giftPresenter, long userId, long roomId, long startTime) {
        this.presenter = giftPresenter;
        this.userId = userId;
        this.roomId = roomId;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31565).isSupported) {
            return;
        }
        GiftPresenter giftPresenter = this.presenter;
        long userId = this.userId;
        long roomId = this.roomId;
        long startTime = this.startTime;
        ApiResponse2 response = (ApiResponse2) obj;
        if (!PatchProxy.proxy(new Object[]{new Long(userId), new Long(roomId), new Long(startTime), response}, giftPresenter, GiftPresenter.patchRedirect, false, 31595).isSupported) {
            GiftListData data = (GiftListData) response.data;
            // This is set before the data goes to the presenter, so the presenter receives the log
            // id.
            data.logId = response.logId;
            long now = response.extra.now;
            // The local time is read once, so every prop gets an identical offset.
            long currentTimeMillis = System.currentTimeMillis();
            // difference between server and local clock, in seconds
            for (Prop prop : (List<Prop>) (List) data.props) {
                // Integer division truncates toward zero. With now 1,000,005,500 and local
                // 1,000,000,000 the offset is 5500 / 1000 = 5, and a difference of -1,500 gives
                // -1.
                prop.setNowTimeDiff((now - currentTimeMillis) / 1000L);
            }
            giftPresenter.handleGiftListData(data);
            GiftLogger.logPropListSuccess(userId, roomId, response.logId, SystemClock.uptimeMillis() - startTime);
        }
    }
}
