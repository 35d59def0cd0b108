/*
 * Plays a lottery Lottie animation. Each emitted JSONObject is passed, together with the animation
 * view fixed at construction, to the SDK's LottiePlayService.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.LottiePlayService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class LotteryAnimationConsumer2 implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LottieAnimationView animationView;

    LotteryAnimationConsumer2(LottieAnimationView lottieAnimationView) {
        this.animationView = lottieAnimationView;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25610).isSupported) {
            return;
        }
        LottieAnimationView animationView = this.animationView;
        JSONObject jsonObject = (JSONObject) obj;
        // The work sits behind a static hook belonging to PortraitToolbarMoreBehavior$2, so a
        // patch there can replace the animation start.
        if (!PatchProxy.proxy(new Object[]{animationView, jsonObject}, null, PortraitToolbarMoreBehavior$2.patchRedirect, true, 25613).isSupported) {
            LottiePlayService lottiePlayService = ServiceManager.getService(ILiveSDKService.class).getLottiePlayService();
            // When the SDK service provides no LottiePlayService, the value is dropped and nothing
            // plays.
            if (lottiePlayService != null) {
                lottiePlayService.startLotteryAnimation(jsonObject, animationView);
            }
        }
    }
}
