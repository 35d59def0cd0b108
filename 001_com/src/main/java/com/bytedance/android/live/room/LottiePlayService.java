package com.bytedance.android.live.room;

/** The lottery animation player under the name that {@link ILiveSDKService} hands out. */
public interface LottiePlayService extends ILottiePlayService {
}
