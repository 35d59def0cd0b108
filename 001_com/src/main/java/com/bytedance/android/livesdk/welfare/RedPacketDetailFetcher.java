/*
 * Handles the red packet info response. When the packet is not yet done, it requests the current
 * packet state and drops null results. Each result is passed, together with the original response,
 * to RedPacketResultConsumer, and failures go to DetailErrorLogger.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.welfare.response.RedPacketInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RedPacketDetailFetcher implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final WelfareLuckyBoxPresenter presenter;

    RedPacketDetailFetcher(WelfareLuckyBoxPresenter welfareLuckyBoxPresenter) {
        this.presenter = welfareLuckyBoxPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39250).isSupported) {
            WelfareLuckyBoxPresenter welfareLuckyBoxPresenter = this.presenter;
            ApiResponse2 response = (ApiResponse2) obj;
            // response.data is cast to RedPacketInfo and read without a null check, so only
            // responses carrying data may arrive; ResponseDataPredicate tests exactly that. A done
            // packet stops here with no request. The subscription is tied to the presenter through
            // its autoDispose binding.
            if (!PatchProxy.proxy(new Object[]{response}, welfareLuckyBoxPresenter, WelfareLuckyBoxPresenter.redirect, false, 39270).isSupported && !((RedPacketInfo) response.data).isDone()) {
                ((AutoDisposeObservable) ApiServiceProvider.get().create(WelfareRedPacketService.class)
                        .fetchRedPacketState("https://tasks.example/v1/task/live/detail")
                        .filter(NonNullDetailPredicate.INSTANCE).compose(RxUtils.createSubject()).as(welfareLuckyBoxPresenter.autoDispose()))
                        .subscribe(new RedPacketResultConsumer(welfareLuckyBoxPresenter, response), DetailErrorLogger.INSTANCE);
            }
        }
    }
}
