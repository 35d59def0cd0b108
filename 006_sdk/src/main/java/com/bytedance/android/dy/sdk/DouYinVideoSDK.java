/*
 * Provides one process-wide entry point that checks caller input and forwards most requests to a
 * single AwemeOpenSdkWrapper. initialize() validates the required config fields and stores the
 * config. In the main process only, it then registers an internal listener, requests the player
 * plugin and initializes the Zeus video plugin. When that plugin succeeds, it posts the wrapper
 * init and then the material fetch to the main thread, and the listener sets the flag read by
 * isInitialized(). The page and layout methods must run on the main thread, and most of them swap
 * a null config for a default one built by its Builder.
 */
package com.bytedance.android.dy.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.dy.sdk.api.InitializeListener;
import com.bytedance.android.dy.sdk.api.SdkInitConfig;
import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.bytedance.android.dy.sdk.api.feed.FeedActivityConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.api.log.DYLogger;
import com.bytedance.android.dy.sdk.api.material.IVideoMaterialGet;
import com.bytedance.android.dy.sdk.api.privacy.DYPrivacyConfig;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeActivityConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesVideoActivityConfig;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightManager;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightManagerConfig;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.AwemeOpenSdkWrapper;
import com.bytedance.android.dy.sdk.internal.awemeopen.IMaterialListener;
import com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig;
import com.bytedance.android.dy.sdk.internal.process.DYProcessUtils;
import com.bytedance.android.dy.sdk.internal.zeus.ZeusVideoPluginHelper;
import com.bytedance.android.dy.sdk.platform.PluginInitCallback;
import com.bytedance.android.dy.sdk.platform.PluginStateListener;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.openliveplugin.stub.logger.TTLogger;

/**
 * SDK 唯一入口门面类_Facade
 */
public class DouYinVideoSDK {

    /**
     * Created once in the private constructor; the singleton keeps one wrapper, so every
     * delegating call shares its state, listeners and flags.
     */
    private final AwemeOpenSdkWrapper mAwemeOpenSdkWrapper;

    /**
     * Written only by initializeListener callbacks and read by isInitialized() on possibly another
     * thread, hence volatile; false until a success report, and set back to false on a failure
     * report.
     */
    private volatile boolean mIsInitialized = false;

    /**
     * Bound to the main looper so the work posted from the plugin callback runs on the main
     * thread, whichever thread delivers that callback.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by initialize() after validation; null until then, which is why getPrivacyConfig() can
     * return null.
     */
    private SdkInitConfig sdkInitConfig;


    /**
     * 私有化构造，禁止使用
     */
    private DouYinVideoSDK() {
        this.mAwemeOpenSdkWrapper = new AwemeOpenSdkWrapper();
    }

    /**
     * 单例(线程安全)
     */
    public static DouYinVideoSDK getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder: the JVM runs this static initializer once, on first access
     * from getInstance(), so the instance is built lazily without explicit locking.
     */
    private static class Holder {
        private static final DouYinVideoSDK INSTANCE = new DouYinVideoSDK();
    }


    /**
     * Compares the calling thread's looper with the main looper; a worker thread with no looper
     * gets null and also fails. The method name only shapes the exception message.
     */
    private void checkMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("You should call `" + methodName + "` on the main thread.");
        }
    }

    /**
     * Fails fast with IllegalArgumentException naming the field, so bad input is reported at the
     * facade rather than deeper in the wrapper.
     */
    private void checkParamsNonNull(Object object, String field) {
        if (object == null) {
            throw new IllegalArgumentException(field + " must not be null.");
        }
    }

    public DYPrivacyConfig getPrivacyConfig() {
        // Returns null if initialize() has not yet stored a config.
        if (sdkInitConfig != null) {
            return sdkInitConfig.privacyConfig;
        }
        return null;
    }

    /**
     * 初始化接口
     * 使用方法需要调用{@link #isInitialized()}查看是否已经完成初始化
     *
     * @param materialListener 初始化时获取素材的回调
     */
    public void initialize(final SdkInitConfig sdkInitConfig, final SeriesInitConfig seriesInitConfig, final IMaterialListener materialListener) {

        DYLogger.d("DouyinSdk.initialize(...)");
        // The config itself is checked first because the following checks dereference it; any
        // failure throws before the config is stored or any plugin work starts.
        checkParamsNonNull(sdkInitConfig, "SdkInitConfig");
        checkParamsNonNull(sdkInitConfig.application, "SdkInitConfig.application");
        checkParamsNonNull(sdkInitConfig.appId, "SdkInitConfig.appId");
        checkParamsNonNull(sdkInitConfig.appName, "SdkInitConfig.appName");
        checkParamsNonNull(sdkInitConfig.versionName, "SdkInitConfig.versionName");
        checkParamsNonNull(sdkInitConfig.versionCode, "SdkInitConfig.versionCode");
        checkParamsNonNull(sdkInitConfig.channel, "SdkInitConfig.channel");
        // Stored in every process, although the plugin and wrapper setup below runs only in the
        // main process.
        this.sdkInitConfig = sdkInitConfig;

        //仅主进程：先初始化 zeus 视频插件，成功后再初始化 SDK 并获取物料
        if (DYProcessUtils.isMainProcess(sdkInitConfig.application)) {
            // Registered ahead of the wrapper init at the end of this chain, so the listener is
            // already in place when that init can report its result.
            registerInitializeListener(initializeListener);
            // Requests the player plugin and queries its state by id;
            // registerPlayerPluginLoadListenenr() listens on the same id.
            ZeusPlatformUtils.fetchPlugin("com.zaltatro.ttm.player");
            ZeusPlatformUtils.checkPluginState("com.zaltatro.ttm.player");
            DYLogger.d("fetch video plugin");
            // Only a success callback is implemented, so the wrapper init and material fetch
            // happen only after the video plugin initializes; without that success the SDK stays
            // uninitialized.
            ZeusVideoPluginHelper.initZeusVideo(sdkInitConfig.application, true, new PluginInitCallback() {
                public void onPluginInitSuccess() {
                    DYLogger.d("video plugin init success");
                    // Runs on the main thread in a fixed order: materials are requested only after
                    // wrapper init has been called with both configs.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAwemeOpenSdkWrapper.init(sdkInitConfig, seriesInitConfig);
                            fetchInitMaterial(sdkInitConfig, materialListener);
                        }
                    });
                }
            });
        }
    }

    /**
     * True only after the wrapper reported success to the listener registered in initialize();
     * earlier calls, or calls in another process, see false.
     */
    public boolean isInitialized() {
        return mIsInitialized;
    }

    /**
     * Reads the wrapper's own flag directly instead of mIsInitialized.
     */
    public boolean isAwemeInitialized() {
        return mAwemeOpenSdkWrapper.awemeInitialize;
    }

    /**
     * Package-visible and created with the instance, so it already exists when initialize()
     * registers it.
     */
    InitializeListener initializeListener = new InitializeListener() {
        @Override
        public void onInitializeSuccess() {
            mIsInitialized = true;
        }

        @Override
        public void onInitializeFail(int code) {
            mIsInitialized = false;
        }
    };

    /**
     * 注册init初始化完成监听器
     */
    public void registerInitializeListener(final InitializeListener initializeListener) {
        // Lets callers add their own listeners alongside the internal one; registration goes
        // straight to the wrapper.
        mAwemeOpenSdkWrapper.registerInitListener(initializeListener);
    }

    /**
     * 注册plugin 插件中心  初始化状态监听器
     */
    public void registerPluginLoadListener(final PluginStateListener pluginStateListener) {
        mAwemeOpenSdkWrapper.registerZeusLoadPluginListener(pluginStateListener);
    }

    /**
     * Like registerPluginLoadListener, but the wrapper gets the player plugin id that initialize()
     * fetches.
     */
    public void registerPlayerPluginLoadListenenr(final PluginStateListener playerPluginStateListener) {
        mAwemeOpenSdkWrapper.registerZeusLoadPluginListener("com.zaltatro.ttm.player", playerPluginStateListener);
    }

    /**
     * 重置ttAdLoadFinished
     */
    public void resetAdLoadFinished() {
        mAwemeOpenSdkWrapper.resetAdLoadFinished();
    }

    /**
     * 通知DouyinSdk, TT广告加载完成
     */
    public void notifyTTAdLoadFinished() {
        final String methodName = "DouyinSdk.notifyTTAdLoadFinished(...)";
        // Called off the main thread, this throws IllegalStateException before the wrapper is
        // notified.
        checkMainThread(methodName);
        mAwemeOpenSdkWrapper.onTTAdLoadFinished();
    }

    public void openFeedActivity(Context context) {
        // Passing null makes the two-argument form build a default FeedActivityConfig.
        this.openFeedActivity(context, null);
    }

    /**
     * 直接打开抖音内的信息流Feed页面。
     */
    public void openFeedActivity(Context context, FeedActivityConfig config) {
        final String methodName = "DouyinSdk.openFeedActivity(...)";
        checkMainThread(methodName);
        checkParamsNonNull(context, "Context");
        // A null config is replaced by a default build, so the wrapper never receives null from
        // this method.
        if (config == null) {
            config = new FeedActivityConfig.Builder().build();
        }
        mAwemeOpenSdkWrapper.openFeedActivity(context, config);
    }

    public IFeedLayout createFeedLayout(Activity activity) {
        return this.createFeedLayout(activity, null);
    }

    /**
     * 创建一个Feed视图并返回。
     */
    public IFeedLayout createFeedLayout(Activity activity, FeedLayoutConfig config) {
        // Used only in the exception message if checkMainThread fails.
        final String methodName = "DouyinSdk.createFeedFragment(...)";
        checkMainThread(methodName);
        checkParamsNonNull(activity, "Activity");
        // Same default rule as openFeedActivity: a null config becomes a default FeedLayoutConfig
        // build.
        if (config == null) {
            config = new FeedLayoutConfig.Builder().build();
        }
        return mAwemeOpenSdkWrapper.createFeedLayout(activity, config);
    }

    /**
     * 打开抖音合集列表页Activity
     */
    public void openSeriesHomeActivity(Context context, SeriesHomeActivityConfig config) {
        final String methodName = "DouyinSdk.openSeriesHomeActivity(...)";
        checkMainThread(methodName);
        checkParamsNonNull(context, "Context");
        // A null config becomes a default SeriesHomeActivityConfig build; createSeriesHomeLayout
        // below follows the same rule.
        if (config == null) {
            config = new SeriesHomeActivityConfig.Builder().build();
        }
        mAwemeOpenSdkWrapper.openSeriesHomeActivity(context, config);
    }

    /**
     * 返回抖音合集列表页视图
     */
    public ISeriesHomeLayout createSeriesHomeLayout(Activity activity, SeriesHomeLayoutConfig config) {
        final String methodName = "DouyinSdk.createSeriesHomeLayout(...)";
        checkMainThread(methodName);
        checkParamsNonNull(activity, "Activity");
        if (config == null) {
            config = new SeriesHomeLayoutConfig.Builder().build();
        }
        return mAwemeOpenSdkWrapper.createSeriesHomeLayout(activity, config);
    }

    /**
     * 打开抖音专辑视频列表页
     */
    public void openSeriesVideoActivity(Context context, SeriesVideoActivityConfig config) {
        final String methodName = "DouyinSdk.openSeriesVideoActivity(...)";
        checkMainThread(methodName);
        checkParamsNonNull(context, "Context");
        // Unlike the other openers there is no default here: with no config or no seriesId the
        // call only logs and returns, so nothing opens and the caller gets no exception.
        if (config == null || config.seriesId == null) {
            TTLogger.d("SeriesVideoActivityConfig or seriesId is null");
            return;
        }
        mAwemeOpenSdkWrapper.openSeriesVideoActivity(context, config);
    }

    /**
     * 是否需要个性化推荐
     */
    public void setNeedPersonalRecommend(boolean enablePersonalRecommend) {
        mAwemeOpenSdkWrapper.setNeedPersonalRecommend(enablePersonalRecommend);
    }

    /**
     * @return 是否需要个性化推荐
     */
    public boolean getNeedPersonalRecommend() {
        return mAwemeOpenSdkWrapper.getNeedPersonalRecommend();
    }

    /**
     * @return openSdk deviceId
     */
    public String getDeviceId() {
        final String methodName = "DouyinSdk.getDeviceId(...)";
        // No main-thread check here, unlike the page-opening methods; the id comes straight from
        // the wrapper.
        return mAwemeOpenSdkWrapper.getDeviceId();
    }

    /**
     * 初始化获取物料并进行初始化
     */
    private void fetchInitMaterial(SdkInitConfig sdkInitConfig, final IMaterialListener listener) {
        // Each outcome is logged and then passed one-to-one to the listener given to initialize();
        // the failure message reaches it unchanged.
        mAwemeOpenSdkWrapper.getMaterials(sdkInitConfig.application, sdkInitConfig.appId, new IVideoMaterialGet() {
            @Override
            public void getMaterialSuccess() {
                DYLogger.d("getMaterialSuccess");
                listener.onMaterialGetSuccess();
            }

            @Override
            public void getMaterialFailed(String errorMsg) {
                DYLogger.d("getMaterialFailed errorMsg :" + errorMsg);
                listener.onMaterialGetFail(errorMsg);
            }
        });
    }


    /**
     * 通知直播初始化成功
     */
    public void notifyLiveInitSuccess() {
        // Forwards without thread or parameter checks, like the card and series-light methods
        // below.
        mAwemeOpenSdkWrapper.onLiveInitSuccess();
    }

    /**
     * 创建TTVideoStdCard
     */
    public ICardView createVideoStdCard(int fromSource, IVideoStdCard iVideoStdCard) {
        // Neither card factory checks the thread or its callback argument; fromSource and the
        // callback go to the wrapper unchanged.
        return mAwemeOpenSdkWrapper.createVideoStdCard(fromSource, iVideoStdCard);
    }

    /**
     * 创建TTVideoHozScrollCard
     */
    public ICardView createVideoHozScrollCard(IVideoHozScrollCard iVideoHozScrollCard) {
        return mAwemeOpenSdkWrapper.createVideoHozScrollCard(iVideoHozScrollCard);
    }


    /**
     * The paging and order values are passed on unchecked; the result arrives through the callback
     * as an OpenSeriesDetail, or as a String on error.
     */
    public void getSeriesDetail(Long seriesId, int skipNum, int limitNum, int orderType, String extra, VideoCommonCallback<OpenSeriesDetail, String> videoCommonCallback) {
        mAwemeOpenSdkWrapper.getSeriesDetail(seriesId, skipNum, limitNum, orderType, extra, videoCommonCallback);
    }

    /**
     * 创建抖音合集沉浸式播放
     */
    public ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig config) {
        // No thread or null check on config, unlike the series page methods that require the main
        // thread.
        return mAwemeOpenSdkWrapper.createSeriesLightView(config);
    }

    /**
     * 创建抖音合集投放cpm
     */
    public ISeriesLightManager initSeriesLight(SeriesLightManagerConfig config) {
        return mAwemeOpenSdkWrapper.initSeriesLight(config);
    }
}
