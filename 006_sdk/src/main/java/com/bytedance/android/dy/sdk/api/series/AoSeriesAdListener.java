package com.bytedance.android.dy.sdk.api.series;

import android.os.Bundle;

import androidx.annotation.Keep;

/**
 * Callbacks for one ad shown through AoSeriesPlayConfig.showAd. The reward result comes in its own
 * callback, apart from onAdClose.
 */
@Keep
public interface AoSeriesAdListener {

    /**
     * 广告显示。
     */
    void onAdShow();

    /**
     * 广告点击。
     */
    void onAdVideoBarClick();

    /**
     * 广告关闭。
     */
    void onAdClose();

    /**
     * 广告视频播放完成。
     */
    void onVideoComplete();

    /**
     * 广告播放错误。
     */
    void onVideoError();

    /**
     * 用户观看广告后奖励回调。
     *
     * @param verify        是否有效。
     * @param rewardAmount  奖励数量。
     * @param rewardName    奖励名称。
     * @param error         状态码。
     * @param errorMsg      回调信息。
     */
    void onRewardArrived(boolean verify, int rewardAmount,
                                int rewardName, int error, Bundle errorMsg);

    /**
     * 用户提前关闭广告。
     */
    void onSkippedVideo();

    /**
     * 广告加载失败。
     */
    void onLoadRewardVideoError();
}
