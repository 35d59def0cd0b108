package com.bytedance.android.live.room;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.livesdk.zipresource.ResourceInfo;

import org.json.JSONObject;

/** Plays the lottery animations of the room in a Lottie view. */
public interface ILottiePlayService {
    /** Plays the animation that the lottery message's JSON names. */
    void startLotteryAnimation(JSONObject json, LottieAnimationView view);

    /** Plays a downloaded animation resource full screen; loop says whether it repeats. */
    void startLotteryFullAnimation(ResourceInfo resource, LottieAnimationView view, boolean loop);
}
