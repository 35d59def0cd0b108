/*
 * A process-wide singleton is the one entry point through which a host app starts and uses the
 * video and series features, and almost every call is passed on to a single shared
 * AwemeOpenSdkWrapper. initialize checks the config and stores it. In the main process only, it
 * registers its own listener, fetches the player plugin and checks its state, then starts the
 * video plugin. On plugin success, it initializes the wrapper and fetches materials on the main
 * thread. Methods that open pages or create layouts must run on the main thread and replace a null
 * config with a built default. mIsInitialized changes only through the internal listener's
 * callbacks.
 */
package com.bytedance.android.dy.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.dy.sdk.api.InitializeListener;
import com.bytedance.android.dy.sdk.api.SdkInitConfig;
import com.bytedance.android.dy.sdk.api.base.CommonErrorInfo;
import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.c2card.C2CardActivityConfig;
import com.bytedance.android.dy.sdk.api.c2card.C2CardLayoutConfig;
import com.bytedance.android.dy.sdk.api.c2card.IC2CardLayout;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.bytedance.android.dy.sdk.api.feed.FeedActivityConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.api.feed.IGetMassTokenCallback;
import com.bytedance.android.dy.sdk.api.log.DYLogger;
import com.bytedance.android.dy.sdk.api.material.IVideoMaterialGet;
import com.bytedance.android.dy.sdk.api.privacy.DYPrivacyConfig;
import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig;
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
import com.bytedance.android.dy.sdk.internal.awemeopen.VideoInitConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig;
import com.bytedance.android.dy.sdk.internal.process.DYProcessUtils;
import com.bytedance.android.dy.sdk.internal.zeus.ZeusVideoPluginHelper;
import com.bytedance.android.dy.sdk.platform.PluginInitCallback;
import com.bytedance.android.dy.sdk.platform.PluginStateListener;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.openliveplugin.stub.logger.TTLogger;

/**
 * DouyinVideoSDK，DY接入入口类
 */
public class DouYinVideoSDK {

  /**
   * Holder is a nested class that the JVM initializes on the first call here, so INSTANCE is built
   * lazily and exactly once, and class initialization makes this thread-safe without locking.
   */
  public static DouYinVideoSDK getInstance() {
    return Holder.INSTANCE;
  }

  private static class Holder {
    private static final DouYinVideoSDK INSTANCE = new DouYinVideoSDK();
  }

  /**
   * The constructor is private so only Holder can build the instance, and the single wrapper made
   * here is shared by every forwarding method below.
   */
  private DouYinVideoSDK() {
    mAwemeOpenSdkWrapper = new AwemeOpenSdkWrapper();
  }

  /**
   * This is final and set in the constructor, so it is never null and never swapped, even before
   * initialize has run.
   */
  private final AwemeOpenSdkWrapper mAwemeOpenSdkWrapper;

  //主线程Handler
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * This compares the calling thread's Looper with the main Looper. A background thread that has
   * no Looper gets null here, so it also throws.
   */
  private void checkMainThread(String methodName) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("You should call `" + methodName + "` on the main thread.");
    }
  }

  /**
   * The error text joins the given name with a fixed suffix: for example, ("Activity") gives
   * "Activity must not be null.".
   */
  private void checkParamsNonNull(Object param, String paramName) {
    if (param == null) {
      throw new IllegalArgumentException(paramName + " must not be null.");
    }
  }

  /**
   * This is volatile so that a value written by a listener callback is seen by any thread that
   * later calls isInitialized. It starts false and is written only by initializeListener.
   */
  private volatile boolean mIsInitialized = false;//是否初始化

  /**
   * This holds the config from the last initialize call that passed validation. It is set before
   * the main-process check, so getPrivacyConfig also works in other processes.
   */
  private SdkInitConfig sdkInitConfig;

  /**
   * This returns null until an initialize call has passed validation, because a throwing check
   * leaves the field unset.
   */
  public DYPrivacyConfig getPrivacyConfig() {
    if(sdkInitConfig != null) {
      return sdkInitConfig.privacyConfig;
    } else {
      return null;
    }
  }

  /**
   * initialize registers this listener with the wrapper only in the main process. A later fail
   * callback turns the flag back to false even after a success, and the fail code is ignored.
   */
  InitializeListener initializeListener = new InitializeListener() {
    @Override
    public void onInitializeSuccess() {
      DouYinVideoSDK.this.mIsInitialized = true;
    }

    @Override
    public void onInitializeFail(int code) {
      DouYinVideoSDK.this.mIsInitialized = false;
    }
  };

  /**
   * 初始化函数
   * @param sdkInitConfig sdk初始化信息
   * @param videoInitConfig 视频初始化信息
   * @param seriesInitConfig 微剧场初始化信息
   * @param listener 回调监听
   */
  public void initialize(final SdkInitConfig sdkInitConfig,
      final VideoInitConfig videoInitConfig, final SeriesInitConfig seriesInitConfig,
      final IMaterialListener listener) {
    // This name is used only for the debug log line below.
    String methodName = "DouyinSdk.initialize(...)";
    DYLogger.d(methodName);
    // Each check runs before the config is stored, so an invalid call throws and leaves the
    // earlier config and flags unchanged. The listener argument is not among the values checked.
    checkParamsNonNull(sdkInitConfig, "SdkInitConfig");
    checkParamsNonNull(sdkInitConfig.application, "SdkInitConfig.application");
    checkParamsNonNull(sdkInitConfig.appId, "SdkInitConfig.appId");
    // appName gets a stricter check than the other fields, which only need to be present. Its
    // characters must all pass checkAppName.
    checkAppName(sdkInitConfig.appName);
    checkParamsNonNull(sdkInitConfig.versionName, "SdkInitConfig.versionName");
    checkParamsNonNull(sdkInitConfig.versionCode, "SdkInitConfig.versionCode");
    checkParamsNonNull(sdkInitConfig.channel, "SdkInitConfig.channel");

    // 保存安全隐私配置
    this.sdkInitConfig = sdkInitConfig;

    //在主进程初始化，不在主进程不初始化
    if (DYProcessUtils.isMainProcess(sdkInitConfig.application)) {

      // 注册初始化监听
      registerInitializeListener(initializeListener);

      // This runs only in the main process; elsewhere initialize returns after storing the config,
      // with no listener registered, so isInitialized stays false. The plugin id used here is the
      // same one that registerPlayerPluginLoadListenenr listens on.
      ZeusPlatformUtils.fetchPlugin("com.zaltatro.ttm.player");//拉取视频插件
      ZeusPlatformUtils.checkPluginState("com.zaltatro.ttm.player");
      DYLogger.d("fetch video plugin");
      //初始化插件
      ZeusVideoPluginHelper.initZeusVideo(sdkInitConfig.application, true, new PluginInitCallback() {

        // The failure callback does nothing. On this path the wrapper is not initialized, the
        // materials are not fetched, and the IMaterialListener is never called.
        @Override
        public void onPluginInitFailed(String failMessage) {
          //插件初始化失败
        }

        // This is the only path that goes on to wrapper initialization and material fetching.
        @Override
        public void onPluginInitSuccess() {
          DYLogger.d("video plugin init success");
          // Posting to the main-thread Handler moves the work to the main thread, whichever thread
          // delivers this callback. It also keeps wrapper init ahead of the material fetch inside
          // the same Runnable.
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              // The three configs and the listener are the final parameters of initialize,
              // captured by the anonymous classes.
              mAwemeOpenSdkWrapper.init(sdkInitConfig, videoInitConfig,seriesInitConfig);
              fetchInitMaterial(sdkInitConfig,listener);
            }
          });
        }
      });
    }
  }

  /**
   * @return lib是否初始化成功
   */
  public boolean isInitialized() {
    // This reflects the internal listener only. It is true after onInitializeSuccess and false
    // before any callback, after onInitializeFail, or outside the main process.
    return mIsInitialized;
  }

  /**
   * 抖音初始化是否完成
   * @return
   */
  public boolean isAwemeInitialized() {
    // This reads a field straight from the wrapper rather than mIsInitialized, so the two flags
    // are kept apart.
    return mAwemeOpenSdkWrapper.awemeInitialize;
  }

  /**
   * 注册一个初始化的监听回调
   * @param listener
   */
  public void registerInitializeListener(InitializeListener listener) {
    // initialize registers its own listener through this same method, and callers may add theirs
    // alongside it.
    mAwemeOpenSdkWrapper.registerInitListener(listener);
  }

  /**
   * 取消注册一个初始化回调
   * @param listener
   */
  public void unregisterInitializeListener(InitializeListener listener){
    mAwemeOpenSdkWrapper.unregisterInitListener(listener);
  }

  /******************************************** 插件拉起回调相关 ***************************************/

  public void registerPluginLoadListener(PluginStateListener stateLoadListener) {
    // This registers the listener without a plugin id, unlike the player-specific overload below.
    mAwemeOpenSdkWrapper.registerZeusLoadPluginListener(stateLoadListener);
  }

  /**
   * This ties the listener to the same player plugin id that initialize fetches and checks.
   */
  public void registerPlayerPluginLoadListenenr(PluginStateListener stateLoadListener) {
    mAwemeOpenSdkWrapper.registerZeusLoadPluginListener("com.zaltatro.ttm.player", stateLoadListener);
  }

  /**
   * 在外面跟穿山甲广告的接口中调用，在业务方调用广告的load接口时调用。会重置广告加载标记
   */
  public void resetAdLoadFinished(){
    // There is no main-thread check here, unlike notifyTTAdLoadFinished, so this may be called
    // from any thread.
    mAwemeOpenSdkWrapper.resetAdLoadFinished();
  }

  /**
   * 在外面跟穿山甲广告交互的地方调用，在广告返回时调用。
   */
  public void notifyTTAdLoadFinished(){
    String methodName = "DouyinSdk.notifyTTAdLoadFinished(...)";
    // This throws IllegalStateException when called off the main thread, before the wrapper is
    // reached.
    checkMainThread(methodName);
    mAwemeOpenSdkWrapper.onTTAdLoadFinished();
  }

  /**
   * 启动Feed页面
   *  @param context
   */
  public void openFeedActivity(Context context) {
    // The null config is replaced with a built default by the two-argument overload.
    openFeedActivity(context, null);
  }

  /**
   * 启动Feed页面
   * @param context
   * @param config Feed页的配置
   */
  public void openFeedActivity(Context context, FeedActivityConfig config) {
    String methodName = "DouyinSdk.openFeedActivity(...)";
    checkMainThread(methodName);
    checkParamsNonNull(context, "Context");
    // A null config becomes a Builder default, so the wrapper never receives null. The same
    // pattern recurs in the create and open methods below.
    if (config == null) {
      config = new FeedActivityConfig.Builder().build();
    }
    mAwemeOpenSdkWrapper.openFeedActivity(context, config);
  }


  /**
   * 创建Feed布局
   * @param context
   * @return
   */
  public IFeedLayout createFeedLayout(Activity context) {
    // This delegates with a null config, which the overload replaces with a default.
    return createFeedLayout(context,null);
  }

  /**
   * 创建Feed布局
   * @param context
   * @param config Feed页的配置
   * @return
   */
  public IFeedLayout createFeedLayout(Activity context, FeedLayoutConfig config) {
    String methodName = "DouyinSdk.createFeedLayout(...)";
    checkMainThread(methodName);
    checkParamsNonNull(context, "Activity");
    // The default is built only after the thread and Activity checks pass.
    if (config == null) {
      config = new FeedLayoutConfig.Builder().build();
    }
    return mAwemeOpenSdkWrapper.createFeedLayout(context, config);
  }

  /**
   * 启动微剧场首页
   * @param context
   * @param config
   */
  public void openSeriesHomeActivity(Context context, SeriesHomeActivityConfig config) {
    String methodName = "DouyinSdk.openSeriesHomeActivity(...)";
    checkMainThread(methodName);
    checkParamsNonNull(context, "Context");
    // A null config gets the default here; unlike openSeriesVideoActivity, a series home page can
    // open without caller settings.
    if (config == null) {
      config = new SeriesHomeActivityConfig.Builder().build();
    }
    mAwemeOpenSdkWrapper.openSeriesHomeActivity(context, config);
  }

  /**
   * 创建微剧场播放页布局
   * @param context
   * @return
   */
  public ISeriesFeedLayout createSeriesFeedLayout(Activity context) {
    // A null config becomes a default whose seriesId decides whether the overload returns a layout
    // or null.
    return createSeriesFeedLayout(context,null);
  }

  /**
   * 创建微剧场播放页布局
   * @param context
   * @param config
   * @return
   */
  public ISeriesFeedLayout createSeriesFeedLayout(Activity context, SeriesFeedLayoutConfig config) {
    String methodName = "DouyinSdk.createSeriesFeedLayout(...)";
    checkMainThread(methodName);
    checkParamsNonNull(context, "Activity");
    if (config == null) {
      config = new SeriesFeedLayoutConfig.Builder().build();
    }
    // A seriesId of 0, or none, is treated as unset. The call logs and returns null instead of a
    // layout, so callers must handle null.
    if(config.seriesId == null || config.seriesId == 0) {
      DYLogger.d("has not set series id before!");
      return null;
    }
    return mAwemeOpenSdkWrapper.createSeriesFeedLayout(context, config);
  }

  /**
   * 创建微剧场首页布局
   * @param config 剧场首页配置
   * @param context
   * @return
   */
  public ISeriesHomeLayout createSeriesHomeLayout(Activity context,SeriesHomeLayoutConfig config) {
    String methodName = "DouyinSdk.createSeriesHomeLayout(...)";
    checkMainThread(methodName);
    checkParamsNonNull(context, "Activity");
    if (config == null) {
      config = new SeriesHomeLayoutConfig.Builder().build();
    }
    return mAwemeOpenSdkWrapper.createSeriesHomeLayout(context, config);
  }


  /**
   * 启动微剧场视频播放页
   * @param context
   * @param config
   */
  public void openSeriesVideoActivity(Context context,SeriesVideoActivityConfig config) {
    String methodName = "DouyinSdk.openSeriesVideoActivity(...)";
    checkMainThread(methodName);
    checkParamsNonNull(context,"Context");
    // Unlike the other openers, a null config is not replaced. A missing config or seriesId logs
    // and returns without opening anything, while a seriesId of 0 passes this check, unlike in
    // createSeriesFeedLayout.
    if(config == null || config.seriesId == null) {
      TTLogger.d("SeriesVideoActivityConfig or seriesId is null");
      return;
    }
    mAwemeOpenSdkWrapper.openSeriesVideoActivity(context, config);
  }

  /**
   * 创建影集视频小卡布局
   * @param context
   * @return
   */
  public IC2CardLayout createC2CardLayout(Activity context, C2CardLayoutConfig config) {
    String methodName = "DouyinSdk.createC2CardLayout(...)";
    checkMainThread(methodName);
    checkParamsNonNull(context, "Activity");
    // A null config gets the default; this method never returns early, so any result comes from
    // the wrapper.
    if(config == null) {
      config = new C2CardLayoutConfig.Builder().build();
    }
    return mAwemeOpenSdkWrapper.createC2CardLayout(context, config);
  }

  /**
   * 启动影集视频横划卡页面
   * @param context
   * @param config
   */
  public void openC2CardActivity(Context context, C2CardActivityConfig config) {
    String methodName = "DouyinSdk.openC2CardActivity(...)";
    checkMainThread(methodName);
    checkParamsNonNull(context, "Context");
    if (config == null) {
      config = new C2CardActivityConfig.Builder().build();
    }
    mAwemeOpenSdkWrapper.openC2CardActivity(context, config);
  }

  /********************************************* 个性化推荐设置接口 *****************************************/

  /**
   * 设置是否需要个性化推荐
   * @param needPersonalRecommend true：展示个性化推荐内容，false：不需要个性化推荐内容。
   */
  public void setNeedPersonalRecommend(boolean needPersonalRecommend) {
    // The flag is stored by the wrapper; getNeedPersonalRecommend reads it back from there.
    mAwemeOpenSdkWrapper.setNeedPersonalRecommend(needPersonalRecommend);
  }

  public boolean getNeedPersonalRecommend(){
    return mAwemeOpenSdkWrapper.getNeedPersonalRecommend();
  }

  /**
   * This has no main-thread check and simply returns the wrapper's value.
   */
  public String getDeviceId() {
    String methodName = "DouyinSdk.getDeviceId(...)";
    return mAwemeOpenSdkWrapper.getDeviceId();
  }

  /**
   * The token is not returned; the result arrives through the callback given to the wrapper.
   */
  public void getMaaSToken(String consume_type, IGetMassTokenCallback callback) {
    mAwemeOpenSdkWrapper.getMaaSToken(consume_type,callback);
  }

  /**
   * 获取创作素材及tab信息
   * @param sdkInitConfig 初始化配置
   */
  private void fetchInitMaterial(SdkInitConfig sdkInitConfig, IMaterialListener listener) {
    // Only the application and appId are taken from the stored config. The anonymous callback
    // passes success or failure on to the IMaterialListener given to initialize.
    mAwemeOpenSdkWrapper.getMaterials(sdkInitConfig.application, sdkInitConfig.appId, new IVideoMaterialGet() {
      @Override
      public void getMaterialSuccess() {
        DYLogger.d("getMaterialSuccess");
        // Success is logged first and then reported to the caller's listener.
        listener.onMaterialGetSuccess();
      }

      @Override
      public void getMaterialFailed(String msg) {
        DYLogger.d("getMaterialFailed errorMsg :"+msg);
        // The failure message is logged and handed to the listener unchanged.
        listener.onMaterialGetFail(msg);
      }
    });
  }

  /**
   * 直播初始化成功的回调
   */
  public void notifyLiveInitSuccess(){
    // This forwards the live-init event to the wrapper, with no thread check.
    mAwemeOpenSdkWrapper.onLiveInitSuccess();
  }

  /**
   * 获取直播插件flag
   */
  public int getLivePluginFlag(){
    // This returns whatever flag the wrapper holds, without any check or conversion.
    return mAwemeOpenSdkWrapper.getLivePluginFlag();
  }



  /****************************** 创建标准小卡视图 *****************************/
  public ICardView createVideoStdCard(int uiStyle, IVideoStdCard card){
    // uiStyle and card are passed through as given, with no thread or null checks.
    return mAwemeOpenSdkWrapper.createVideoStdCard(uiStyle,card);
  }


  /********************************创建特殊的简要的影视转码小卡视图***************************/
  public ICardView createVideoHozScrollCard(IVideoHozScrollCard card){
    // The card is passed through unchecked, and the view comes from the wrapper.
    return mAwemeOpenSdkWrapper.createVideoHozScrollCard(card);
  }


  /******************************** 获取微剧场详情 *********************************/
  @Deprecated
  public void getSeriesDetail(Long seriesId,int pageNum,int pageSize,int episodeDisplayStyle, String videoIds,
      VideoCommonCallback<OpenSeriesDetail,String> videoCallback){
    // This older overload also takes episodeDisplayStyle and reports errors as a String.
    mAwemeOpenSdkWrapper.getSeriesDetail(seriesId,pageNum,pageSize,episodeDisplayStyle,videoIds,videoCallback);
  }

  /**
   * This overload drops episodeDisplayStyle and reports errors as CommonErrorInfo.
   */
  public void getSeriesDetail(Long seriesId,int pageNum,int pageSize,String videoIds,
      VideoCommonCallback<OpenSeriesDetail, CommonErrorInfo> videoCallback){
    mAwemeOpenSdkWrapper.getSeriesDetail(seriesId,pageNum,pageSize,videoIds,videoCallback);
  }

  /*****************************
   * 微剧场小卡布局
   ****************************/
  public ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig seriesLightViewConfig) {
    // The config goes straight to the wrapper, with no null or thread checks.
    return mAwemeOpenSdkWrapper.createSeriesLightView(seriesLightViewConfig);
  }


  /*****************************
   * 微剧场播放器
   ****************************/

  public ISeriesLightManager initSeriesLight(SeriesLightManagerConfig seriesLightManagerConfig) {
    // The manager returned comes directly from the wrapper.
    return mAwemeOpenSdkWrapper.initSeriesLight(seriesLightManagerConfig);
  }


  // appName中文校验
  private void checkAppName(String name) {
    // A null name throws NullPointerException, not the IllegalArgumentException that
    // checkParamsNonNull uses.
    if (name == null) {
      throw new NullPointerException("appName == null");
    } else if (name.isEmpty()) {
      throw new IllegalArgumentException("appName is empty");
    } else {
      int length = name.length();

      // The loop stops at the first character that fails, throwing for that character.
      for(int i = 0; i < length; ++i) {
        char content = name.charAt(i);
        // This accepts tab (9) and codes 32 to 126 only. For example, "My App" passes, but "App\n"
        // fails on '\n' (10), and any character of 127 or above, such as a CJK character, fails.
        if ((content > 31 || content == 9) && content < 127) {
        } else {
          throw new IllegalArgumentException("检测到appName包含中文, 由于部分功能使用okhttp实现，请使用全英文AppName");
        }
      }

    }
  }

}
