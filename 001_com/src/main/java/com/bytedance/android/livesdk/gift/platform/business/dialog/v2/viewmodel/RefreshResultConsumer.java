/*
 * Success callback for one gift list refresh. It stamps the response's log id onto the list data,
 * gives each prop its offset from server time, clears the view model's refreshing flag, hands the
 * data to onGiftListLoaded, and logs how long the refresh took.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import android.os.SystemClock;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RefreshResultConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final GiftListViewModel viewModel;
    private final Prop prop;
    private final long requestId;
    private final long startUptime;

    /**
     * startUptime must come from SystemClock.uptimeMillis, because the elapsed time logged below
     * subtracts it from that clock.
     */
    RefreshResultConsumer(GiftListViewModel giftListViewModel, Prop prop, long requestId, long startUptime) {
        this.viewModel = giftListViewModel;
        this.prop = prop;
        this.requestId = requestId;
        this.startUptime = startUptime;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 30482).isSupported) {
            return;
        }
        GiftListViewModel giftListViewModel = this.viewModel;
        Prop prop = this.prop;
        long requestId = this.requestId;
        long startUptime = this.startUptime;
        ApiResponse2 apiResponse = (ApiResponse2) response;
        Long boxedRequestId = Long.valueOf(requestId);
        Long boxedStartUptime = Long.valueOf(startUptime);
        if (!PatchProxy.proxy(new Object[]{prop, boxedRequestId, boxedStartUptime, apiResponse}, giftListViewModel, GiftListViewModel.listQuickRedirect, false, 30530).isSupported) {
            GiftListData giftListData = (GiftListData) apiResponse.data;
            giftListData.logId = apiResponse.logId;
            long serverNow = apiResponse.extra.now;
            long currentTimeMillis = System.currentTimeMillis();
            // Treats extra.now as milliseconds, like currentTimeMillis, and the integer division
            // truncates toward zero. A server 10,500 ms ahead gives 10, and one 1,500 ms behind
            // gives -1. The same local time is used for every prop.
            for (Prop giftProp : giftListData.props) {
                // seconds between server time and local time
                giftProp.setNowTimeDiff((serverNow - currentTimeMillis) / 1000);
            }
            // The flag is cleared before onGiftListLoaded runs, so that callback sees no refresh
            // in progress.
            giftListViewModel.refreshing = false;
            giftListViewModel.onGiftListLoaded(giftListData);
            com.bytedance.android.livesdk.gift.platform.core.GiftLogger.logRefreshSuccess(prop.id, requestId, apiResponse.logId, SystemClock.uptimeMillis() - startUptime);
        }
    }
}
