/*
 * Declares the contract for a component that is first initialized with base info, privacy
 * settings, a debug flag, an init listener and an ad event listener, and then serves feed, series,
 * card, profile and material requests. Setter methods supply live, third-party login and
 * series-play injections before those features are used.
 */
package com.bytedance.android.dy.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.android.dy.sdk.api.ad.AoCsjAdEventListener;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.bytedance.android.dy.sdk.api.event.PrivacyConfig;
import com.bytedance.android.dy.sdk.api.feed.EEFeedsHomePageConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.api.initialize.InitBaseInfo;
import com.bytedance.android.dy.sdk.api.initialize.InitListener;
import com.bytedance.android.dy.sdk.api.live.AoLiveInjection;
import com.bytedance.android.dy.sdk.api.login.AoAuthInjection;
import com.bytedance.android.dy.sdk.api.material.IVideoMaterialGet;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeActivityConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesVideoActivityConfig;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLight;

import java.util.Map;

public interface IOpenEESdkInitCenter {
    /**
     * 初始化当前SDK
     * @param initBaseInfo 初始化基础类，包涵有初始化需要的各项参数
     * @param initListener 初始化监听
     */
    void init(InitBaseInfo initBaseInfo, PrivacyConfig privacyConfig, Boolean isDebug, InitListener initListener, AoCsjAdEventListener aoCsjAdEventListener);
    /**
     * 设置直播注入API
     */
    void setAoLiveInjection(AoLiveInjection aoLiveInjection);

    /**
     * 设置三方授权登陆注入api
     */
    void setAoAuthInjection(AoAuthInjection aoAuthInjection);

    /**
     * 获取物料
     */
    void getMaterials(Application application, String appId, IVideoMaterialGet listener);

    /**
     * Takes no arguments; the call itself is the signal that the TT ad load has completed.
     */
    void notifyTTAdLoadFinished();

    /**
     * The parameter called builder is a built EEFeedsHomePageConfig object, not its Builder.
     */
    void openFeedActivity(Context context, EEFeedsHomePageConfig builder);

    IFeedLayout createFeedLayout(Activity activity, FeedLayoutConfig builder);

    /**
     * extra carries further key-value pairs alongside the profile url.
     */
    void openUserProfilePage(String url, Map<String, String> extra);

    /**
     * The name ties the returned device id to debug use; what it returns otherwise is left to the
     * implementation.
     */
    String getDidInDebug();

    void setNeedPersonalRecommend(boolean enablePersonalRecommend);

    boolean getNeedPersonalRecommend();

    ICardView createVideoStdCard(int fromSource, IVideoStdCard IVideoStdCard);

    ICardView createVideoHozScrollCard(IVideoHozScrollCard IVideoHozScrollCard);

    /**
     * The parameter names in these series methods do not describe their types; go by the declared
     * config classes.
     */
    void openSeriesHomeActivity(Context context, SeriesHomeActivityConfig batchLoadConstraints);

    ISeriesHomeLayout createSeriesHomeLayout(Activity activity, SeriesHomeLayoutConfig batchLoadConstraints);

    void openSeriesVideoActivity(Context context, SeriesVideoActivityConfig enablePageVideoHost);

    /**
     * Supplies the series-play configuration that the series pages use.
     */
    void setSeriesPlayInjection(AoSeriesPlayConfig aoSeriesPlayConfig);

    /**
     * 获取合集投放CPM广告
     * @return ISeriesLight
     */
    ISeriesLight getSeriesLight();
}
