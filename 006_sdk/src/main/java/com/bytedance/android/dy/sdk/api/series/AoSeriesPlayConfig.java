package com.bytedance.android.dy.sdk.api.series;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.Keep;

/**
 * Hooks for series playback: showing a rewarded ad and reporting unlock state for a series.
 */
@Keep
public interface AoSeriesPlayConfig {

    /**
     * 展示广告接口。
     *
     * @param activity activity。
     * @param listener 激励视频播放过程监听和结果的回调。
     */
    void showAd(Activity activity, AoSeriesAdListener listener);


    /**
     * 剧集解锁配置，返回值包括{二进制形式的解锁信息，总解锁数量}。
     * 各集状态:未解锁（0）；已解锁（1）.
     * 二进制形式:如"011"表示第一集是未解锁，第二集与第三集是已解锁。
     *
     * @param seriesId 剧集id。
     * @return Pair<Integer, Integer>。
     */
    Pair<Integer, Integer> getLockIndexAndUnLockNum(Long seriesId);

}
