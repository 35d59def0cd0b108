/*
 * Merges a fetched red packet state into the original packet info, then publishes the info to the
 * presenter's lucky box state. When the packet is counting, it builds a per-second countdown
 * stream, and it then tells the view the box is ready. The response and its info object are the
 * same ones RedPacketDetailFetcher passed in, so the changes here alter that object.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.utils.rx.IntervalTicker;
import com.bytedance.android.livesdk.utils.RxTimers;
import com.bytedance.android.livesdk.welfare.response.RedPackResponse;
import com.bytedance.android.livesdk.welfare.response.RedPacketInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class RedPacketResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final WelfareLuckyBoxPresenter presenter;
    private final ApiResponse2 response;

    RedPacketResultConsumer(WelfareLuckyBoxPresenter welfareLuckyBoxPresenter, ApiResponse2 apiResponse2) {
        this.presenter = welfareLuckyBoxPresenter;
        this.response = apiResponse2;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39248).isSupported) {
            WelfareLuckyBoxPresenter welfareLuckyBoxPresenter = this.presenter;
            ApiResponse2 apiResponse2 = this.response;
            RedPackResponse redPackResponse = (RedPackResponse) obj;
            if (PatchProxy.proxy(new Object[]{apiResponse2, redPackResponse}, welfareLuckyBoxPresenter, WelfareLuckyBoxPresenter.redirect, false, 39271).isSupported) {
                return;
            }
            // A completed result sets status 2 first; applyResult then merges the rest of the
            // fetched data into the same info.
            if (redPackResponse.data.isCompleted) {
                ((RedPacketInfo) apiResponse2.data).status = 2;
            }
            ((RedPacketInfo) apiResponse2.data).applyResult(redPackResponse.data);
            RedPacketInfo redPacketInfo = (RedPacketInfo) apiResponse2.data;
            // Without a view nothing is published, but the info object has already been changed
            // above.
            if (!PatchProxy.proxy(new Object[]{redPacketInfo}, welfareLuckyBoxPresenter, WelfareLuckyBoxPresenter.redirect, false, 39274).isSupported && welfareLuckyBoxPresenter.getView() != null) {
                if (welfareLuckyBoxPresenter.luckyBoxState == null) {
                    welfareLuckyBoxPresenter.luckyBoxState = new WelfareLuckyBoxPresenter.LuckyBoxState();
                }
                // When the info asks for it, the current wall clock time in milliseconds is stored
                // in the WELFARE_LUCKY_BOX_TIME plugin property.
                if (redPacketInfo.shouldSaveTime()) {
                    LivePluginProperties.WELFARE_LUCKY_BOX_TIME.setValue(Long.valueOf(System.currentTimeMillis()));
                }
                welfareLuckyBoxPresenter.luckyBoxState.state = redPacketInfo;
                if (redPacketInfo.isCounting()) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{redPacketInfo}, welfareLuckyBoxPresenter, WelfareLuckyBoxPresenter.redirect, false, 39269);
                    long remaining;
                    if (result.isSupported) {
                        remaining = (Long) result.result;
                    } else {
                        // The value is clamped at zero. For example, endTime 100 and currentTime
                        // 90 give 10, so the interval takes 11 ticks and emits 10 down to 0. An
                        // end time already passed gives 0 and a single tick.
                        remaining = Math.max(0L, redPacketInfo.endTime - redPacketInfo.currentTime);
                    }
                    // Ticks once per second from the remaining count down to zero.
                    welfareLuckyBoxPresenter.luckyBoxState.dataObservable = ((IntervalTicker) IntervalTicker.interval(0, 1, TimeUnit.SECONDS).take(1 + remaining).map(new CountdownMapper(remaining)).observeOn(AndroidSchedulers.mainThread()).as(RxTimers.asTicker())).toObservable();
                } else {
                    // A packet that is not counting clears any earlier countdown stream.
                    welfareLuckyBoxPresenter.luckyBoxState.dataObservable = null;
                }
                // The view is told in both branches, after the state and the stream are in place.
                welfareLuckyBoxPresenter.getView().onLuckyBoxReady();
            }
        }
    }
}
