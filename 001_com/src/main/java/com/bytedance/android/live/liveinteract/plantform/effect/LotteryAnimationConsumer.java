/*
 * Rx consumer that takes the parsed effect JSON from the gift effect pipeline and starts the
 * lottery animation in the view it was built with, using the Lottie play service from
 * ILiveSDKService.
 */
package com.bytedance.android.live.liveinteract.plantform.effect;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.ILottiePlayService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class LotteryAnimationConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction; every JSON this consumer accepts is played in this same view.
     */
    private final LottieAnimationView lottieView;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13577).isSupported) {
            return;
        }
        LottieAnimationView lottieView = this.lottieView;
        // The cast holds because EffectJsonSubscriber calls onSuccess only with a JSONObject.
        JSONObject json = (JSONObject) obj;
        // Reuses GiftEffectLoader's redirect field. When no play service is available, the JSON is
        // dropped and nothing plays.
        if (!PatchProxy.proxy(new Object[]{lottieView, json}, null, GiftEffectLoader.changeQuickRedirect, true, 13579).isSupported) {
            ILottiePlayService lottiePlayService = ServiceManager.getService(ILiveSDKService.class).getLottiePlayService();
            if (lottiePlayService != null) {
                lottiePlayService.startLotteryAnimation(json, lottieView);
            }
        }
    }

    LotteryAnimationConsumer(LottieAnimationView lottieAnimationView) {
        this.lottieView = lottieAnimationView;
    }
}
