/*
 * Takes a parsed JSON object from an RxJava stream and starts a lottery animation from it on the
 * LottieAnimationView given at construction. It uses the lottie play service fetched from
 * ILiveSDKService through ServiceManager.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.ILottiePlayService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class LotteryAnimationConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LottieAnimationView animationView;

    LotteryAnimationConsumer(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 25591).isSupported) {
            return;
        }
        // A value that is not a JSONObject throws ClassCastException here, before any animation
        // work.
        JSONObject json = (JSONObject) o;
        if (!PatchProxy.proxy(new Object[]{this.animationView, json}, null, LandscapeToolbarMoreBehavior$2.patchRedirect, true, 25594).isSupported) {
            ILottiePlayService lottiePlayService = ServiceManager.getService(ILiveSDKService.class)
                    .getLottiePlayService();
            // When ILiveSDKService offers no lottie play service, the JSON is dropped silently and
            // no animation starts.
            if (lottiePlayService != null) {
                lottiePlayService.startLotteryAnimation(json, this.animationView);
            }
        }
    }
}
