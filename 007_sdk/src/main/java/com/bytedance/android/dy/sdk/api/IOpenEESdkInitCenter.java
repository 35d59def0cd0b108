/*
 * Declares the contract a host app uses to drive the EE SDK, with init as the starting call. Most
 * methods fall into four families. open… methods take a Context and a config and launch an SDK
 * screen. create… methods take an Activity and a config and return a layout or card that the host
 * places itself. set… methods hand host implementations or ad settings to the SDK, and get…
 * methods read state or fetch data. isMainProcess in init is a boxed Boolean, so its type admits
 * null as well as true and false.
 */
package com.bytedance.android.dy.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.android.dy.sdk.api.ad.AoCsjAdEventListener;
import com.bytedance.android.dy.sdk.api.c2card.C2CardActivityConfig;
import com.bytedance.android.dy.sdk.api.c2card.C2CardLayoutConfig;
import com.bytedance.android.dy.sdk.api.c2card.IC2CardLayout;
import com.bytedance.android.dy.sdk.api.c2card.ad.C2CardAdConfig;
import com.bytedance.android.dy.sdk.api.c2card.ad.IHostC2CardInsertAdProvider;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.bytedance.android.dy.sdk.api.event.PrivacyConfig;
import com.bytedance.android.dy.sdk.api.feed.EEFeedsHomePageConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.api.feed.IGetMassTokenCallback;
import com.bytedance.android.dy.sdk.api.feed.ad.FeedDrawAdConfig;
import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAdProvider;
import com.bytedance.android.dy.sdk.api.initialize.InitBaseInfo;
import com.bytedance.android.dy.sdk.api.initialize.InitListener;
import com.bytedance.android.dy.sdk.api.live.AoLiveInjection;
import com.bytedance.android.dy.sdk.api.login.AoAuthInjection;
import com.bytedance.android.dy.sdk.api.material.IVideoMaterialGet;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeActivityConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesVideoActivityConfig;
import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAdProvider;
import com.bytedance.android.dy.sdk.api.series.ad.SeriesDrawAdConfig;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLight;

import java.util.Map;

/**
 * EE SDK 功能调用入口
 * 初始化过程
 * @see IOpenEESdkInitCenter#init(InitBaseInfo, PrivacyConfig, Boolean, InitListener, AoCsjAdEventListener)
 */
public interface IOpenEESdkInitCenter {

    /**
     * 宿主开始初始化EE SDK时调用
     *
     * @param initBaseInfo 初始化信息
     * @param privacyConfig 隐私政策配置
     * @param isMainProcess 宿主传入， true: 主进程；false: openeesdk进程
     * @param initListener 监听初始化过程
     * @param adEventListener 穿山甲广告
     */
    void init(InitBaseInfo initBaseInfo, PrivacyConfig privacyConfig, Boolean isMainProcess, InitListener initListener, AoCsjAdEventListener adEventListener);

    /**
     * 设置宿主的直播相关实现
     */
    void setAoLiveInjection(AoLiveInjection injection);

    /**
     * 设置宿主的 login/share 实现
     */
    void setAoAuthInjection(AoAuthInjection aoAuthInjection);

    /**
     * 获取视频素材
     */
    void getMaterials(Application application, String jsonString, IVideoMaterialGet iVideoMaterialGet);

    /**
     * 通知 TT 广告加载完成
     */
    void notifyTTAdLoadFinished();

    /**
     * 宿主通过此方法进入SDK盒子Activity
     */
    void openFeedActivity(Context context, EEFeedsHomePageConfig config);

    /**
     * 宿主通过此方法创建盒子的Layout,在自己的Activity生命周期里去管理Layout的生命周期
     */
    IFeedLayout createFeedLayout(Activity activity, FeedLayoutConfig config);

    /**
     * 跳转到达人主页
     * @param eeUserOpenId 达人 open id
     * @param extraMap 其他埋点信息
     */
    void openUserProfilePage(String eeUserOpenId, Map<String, String> extraMap);

    /**
     * 获取调试用的 did
     */
    String getDidInDebug();

    /**
     * 获取 MaaS token
     */
    void getMaaSToken(String scene, IGetMassTokenCallback iGetMassTokenCallback);


    /**
     * 用户是否允许基于个性化内容推荐
     * @param need true 允许个性化推荐；false 不允许
     */
    void setNeedPersonalRecommend(boolean need);

    /**
     * 是否支持 基于个性化内容推荐
     * @return true 是
     */
    boolean getNeedPersonalRecommend();

    /**
     * 创建标准视频卡片
     */
    ICardView createVideoStdCard(int viewType, IVideoStdCard videoStdCard);

    /**
     * 创建横滑视频卡片
     */
    ICardView createVideoHozScrollCard(IVideoHozScrollCard videoHozScrollCard);

    /**
     * Activity-launching counterpart of createSeriesHomeLayout; the host supplies only a Context
     * and a config, not a container of its own.
     */
    void openSeriesHomeActivity(Context context, SeriesHomeActivityConfig config);

    /**
     * Embedded counterpart of openSeriesHomeActivity: it needs an Activity rather than a plain
     * Context, and the host places the returned layout instead of the SDK launching a screen.
     */
    ISeriesHomeLayout createSeriesHomeLayout(Activity activity, SeriesHomeLayoutConfig config);

    /**
     * The series feed is offered here only as an embeddable layout; the series open… method in
     * this interface is openSeriesVideoActivity.
     */
    ISeriesFeedLayout createSeriesFeedLayout(Activity activity, SeriesFeedLayoutConfig config);

    /**
     * Launches series playback as its own Activity from a Context plus config, in the same pattern
     * as openFeedActivity and openC2CardActivity.
     */
    void openSeriesVideoActivity(Context context, SeriesVideoActivityConfig config);

    /**
     * Like the other set…Injection methods it returns nothing; it only hands host-side series
     * playback settings to the SDK.
     */
    void setSeriesPlayInjection(AoSeriesPlayConfig aoSeriesPlayConfig);

    /**
     * The returned IC2CardLayout extends ILifeCycleInterface, so besides lifecycle calls it takes
     * hidden-state changes and back presses from the host Activity.
     */
    IC2CardLayout createC2CardLayout(Activity activity, C2CardLayoutConfig c2CardLayoutConfig);

    /**
     * Activity form of the C2 card screen; its config carries only a background colour and a
     * maximum count, while C2CardLayoutConfig adds a bottom offset and a click listener.
     */
    void openC2CardActivity(Context context, C2CardActivityConfig c2CardActivityConfig);

    /**
     * Plain getter with no config or callback, unlike the other series entry points.
     */
    ISeriesLight getSeriesLight();

    /**
     * Ad injections come in pairs for each surface (series, feed, C2 card): one call passes the
     * draw-ad config, the other the host's insert-ad provider.
     */
    void setSeriesDrawAdConfigInjection(SeriesDrawAdConfig seriesDrawAdConfig);
    void setHostSeriesInsertAdProviderInjection(IHostSeriesInsertAdProvider adProvider);

    /**
     * Feed counterpart of the series ad pair above.
     */
    void setFeedDrawAdConfigInjection(FeedDrawAdConfig feedDrawAdConfig);
    void setHostFeedInsertAdProviderInjection(IHostFeedInsertAdProvider adProvider);


    /**
     * C2 card counterpart of the series and feed ad pairs.
     */
    void setC2CardAdConfigInjection(C2CardAdConfig c2CardAdConfig);
    void setHostC2CardInsertAdProviderInjection(IHostC2CardInsertAdProvider adProvider);

    /**
     * 直播插件集成标记
     */
    int getLivePluginFlag();


}
