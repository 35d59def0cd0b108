/*
 * Wraps Douyin account authorization, remote config fetch, live plugin startup and broadcast
 * requests behind static calls that share one set of static fields. init records app data, starts
 * AppLog and a background config fetch. When the config arrives, it stores the client key and
 * webcast app id, initializes the auth manager, then starts the live plugin on a further thread,
 * and isInited is set only if that start succeeds. Separately, AppLog's device-id callbacks call
 * onRegisterSuccess, which configures LiveRequestManager and runs any start request parked while
 * it was not ready. Login state is read from the token the auth manager holds.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.android.dy.saas.auth.AuthCallback;
import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.dy.saas.auth.Token;
import com.bytedance.android.dy.saas.paramsfetcher.material.ConfigParams;
import com.bytedance.android.dy.saas.paramsfetcher.material.ILiveMaterialGet;
import com.bytedance.android.dy.saas.paramsfetcher.material.LiveInitMaterialManager;
import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;
import com.bytedance.android.live.base.api.ILiveOuterBroadcastView;
import com.bytedance.android.livehostapi.platform.IHostTokenInjectionAuth;
import com.bytedance.android.livehostapi.platform.TokenInfo;
import com.bytedance.android.livehostapi.platform.TokenRefreshCallback;
import com.bytedance.android.openlive.broadcast.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.model.CamType;
import com.bytedance.android.openlive.broadcast.model.EndLiveResp;
import com.bytedance.android.openlive.broadcast.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.model.StartLiveResp;
import com.bytedance.android.openlive.broadcast.util.AppLogImp;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * @description 提供主动开播接口，在这一层做一下功能封装。
 */
public class DouyinBroadcastApi {
    private static final String TAG = "DouyinLiveApi";
    private static final String AUTH_CALLBACK_ACTIVITY = "com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity";

    /**
     * Filled in from the fetched config in getConfig and read later by initLiveSdk and
     * onRegisterSuccess, so those see the initial value until that fetch completes.
     */
    private static String clientKey = "";
    private static String licenseStr = "YOUR_LICENSE";
    private static String sdkID = "YOUR_SDK_ID";

    /**
     * Set together with clientKey from the config; onRegisterSuccess passes whatever value it
     * holds at the moment it runs.
     */
    private static String webcastAppId = "";
    private static String appId = "";
    private static String versionCode = "";

    private static Application application;
    /**
     * Set true only inside the live plugin's finish callback, so it stays false during the config
     * fetch and after a failed start.
     */
    private static boolean isInited = false;

    /**
     * 缓存了config部分参数。
     */
    private static final String MSDATA_DOWNLOAD_DIR_PATH = ".msdata_lc/";
    /**
     * 开播任务
     */
    private static Runnable startBroadcastTask;

    public static void init(BroadcastInitConfig initConfig) {
        // isInited turns true only after the asynchronous plugin start finishes, so calls made
        // before then pass this guard and start the whole sequence again.
        if (isInited) {
            return;
        }
        versionCode = String.valueOf(initConfig.versionCode);
        // appId must be set before initAppLog, which copies it into the origin_app_id header.
        appId = initConfig.appId;
        // The static application is read later by the config callback when it initializes the auth
        // manager.
        application = initConfig.application;
        initAppLog(application);
        // Installed here because the login result events fetch their AppLog through
        // LiveRequestManager.
        LiveRequestManager.getInstance().setAppLog(new AppLogImp());
        // Returns right away; the rest of startup runs on background threads and reports its
        // outcome through initBroadcastListener.
        getConfig(initConfig);
    }

    /**
     * 这些参数是写死的，可以作为内置参数
     *
     * @param initConfig 初始化config
     */
    private static void initLiveSdk(BroadcastInitConfig initConfig) {
        try {
            // Builds the plugin's host context; the injection auth answers the plugin's login and
            // token queries from the token stored in DouyinAuthManager.
            ILiveHostContextParam.Builder builder = new ILiveHostContextParam.Builder()
                    .setAppName(initConfig.application.getPackageName()).setChannel(initConfig.channel)
                    .setECHostAppId("YOUR_EC_HOST_APP_ID")
                    .setPartner("YOUR_PARTNER_ID").setPartnerSecret("YOUR_PARTNER_SECRET")
                    .setECHostAppId("YOUR_EC_HOST_APP_ID").setVersion(initConfig.versionName)
                    .setVersionCode((int) initConfig.versionCode).setClientKey(clientKey)
                    .setInjectionAuth(new IHostTokenInjectionAuth() {
                        @Override
                        public boolean isLogin() {
                            return isAuthorized();
                        }

                        @Override
                        public TokenInfo getTokenInfo() {
                            // With no stored token the plugin gets null; otherwise the open id,
                            // access token and expiry are copied into a TokenInfo tagged with this
                            // app's package name.
                            if (DouyinAuthManager.INSTANCE.fetchToken() == null) {
                                return null;
                            }
                            String openId = DouyinAuthManager.INSTANCE.fetchToken().getOpenId();
                            String token = DouyinAuthManager.INSTANCE.fetchToken().getAccessToken();
                            long expiresAt = DouyinAuthManager.INSTANCE.fetchToken().getExpireAt();
                            return new TokenInfo(initConfig.application.getPackageName(), openId, token, expiresAt);
                        }

                        @Override
                        public void onTokenInvalid(TokenInfo tokenInfo, TokenRefreshCallback callback, Activity activity, Map<String, String> map) {

                        }
                    }).addHostInitExtra(initConfig.initExtra);
            // The plugin starts on its own thread, so the catch below only covers building the
            // context and starting the thread; failures during the plugin start reach the listener
            // only when reported through onLiveInitFailed.
            Thread thread = new Thread(() -> LivePluginHelper.init(initConfig.application, initConfig.appId, builder, new ILiveInitCallback() {
                @Override
                public void onLiveInitFinish() {
                    // The listener runs before isInited is set, so a listener that checks
                    // isInited() from here still sees false.
                    if (initConfig.initBroadcastListener != null) {
                        initConfig.initBroadcastListener.onInitializeSuccess();
                    }
                    isInited = true;
                }

                @Override
                public void onLiveInitFailed(String s) {
                    if (initConfig.initBroadcastListener != null) {
                        initConfig.initBroadcastListener.onInitializeFail(s);
                    }
                }
            }, true, false));
            thread.start();
        } catch (Throwable throwable) {
            if (initConfig.initBroadcastListener != null) {
                initConfig.initBroadcastListener.onInitializeFail(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }

    /**
     * 获取config
     *
     * @param initConfig 初始化config
     */
    private static void getConfig(BroadcastInitConfig initConfig) {
        // Runs the fetch off the calling thread; the material callback then chains into auth setup
        // and plugin startup.
        Thread thread = new Thread(() -> {
            // Cache directory under the app's private files dir, created on first use.
            File dir = new File(initConfig.application.getFilesDir(), MSDATA_DOWNLOAD_DIR_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            new LiveInitMaterialManager().run(initConfig.appId, initConfig.application, dir.getAbsolutePath(), new ILiveMaterialGet() {

                @Override
                public void onMaterialGet(ConfigParams configParams) {
                    // The values are stored and handed to LiveRequestManager before the auth
                    // manager and the plugin start, because both of those read clientKey.
                    clientKey = configParams.clientKey;
                    webcastAppId = String.valueOf(configParams.webcastAppID);
                    LiveRequestManager.getInstance().setWebcastAppId(String.valueOf(configParams.webcastAppID));
                    LiveRequestManager.getInstance().setClientKey(configParams.clientKey);

                    // The auth manager is always initialised here, so a later login has the client key.
                    DouyinAuthManager.INSTANCE.init(application, clientKey);
                    initLiveSdk(initConfig);
                }
            });
        });
        thread.start();
    }

    public static boolean isInited() {
        return isInited;
    }

    /**
     * 登录抖音账号授权
     */
    public static void  login(Activity activity, AccountAuthCallback accountAuthCallback) {
        // A null activity returns silently, without calling accountAuthCallback.
        if (activity == null) {
            return;
        }
        // Success and cancel are forwarded to the caller and logged as an authorization result
        // event; the refresh-token-expired case has an empty body.
        AuthCallback authCallback = new AuthCallback() {
            @Override
            public void onAuth(@org.jetbrains.annotations.NotNull Token token, @Nullable String s) {
                if (accountAuthCallback != null) {
                    accountAuthCallback.onSuccess();
                }
                loginSuccessLog();
                // The openid header is set only when the fresh token carries a non-empty open id.
                String openId = DouyinAuthManager.INSTANCE.fetchToken().getOpenId();
                if (!TextUtils.isEmpty(openId)) {
                    AppLog.setHeaderInfo("openid", openId);
                }
            }

            @Override
            public void onCancel(@org.jetbrains.annotations.NotNull String s) {
                if (accountAuthCallback != null) {
                    // Cancellation reaches the caller as failure code 1, with the auth manager's
                    // message.
                    accountAuthCallback.onFailed(1, s);
                }
                loginFailLog(s);
            }

            @Override
            public void onRefreshTokenExpired() {

            }
        };
        // Requests the user-info and lightweight live-room scopes, with the result routed through
        // the named handler activity.
        DouyinAuthManager.INSTANCE.requestAuth(activity, authCallback, "user_info,webcast.lightweight.room", AUTH_CALLBACK_ACTIVITY);
    }

    /**
     * Both login events share one event name and differ in interact_authorized_type: 0 here with
     * the error text, 1 on success.
     */
    private static void loginFailLog(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "start_live");
        bundle.putString("interact_authorized_type", "0");
        bundle.putString("aweme_authorization_error_code", s);
        bundle.putString("user_type", "anchor");
        LiveRequestManager.getInstance().getAppLog().onEventV3("tobsdk_livesdk_aweme_authorization_result", bundle);
    }

    private static void loginSuccessLog() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "start_live");
        bundle.putString("interact_authorized_type", "1");
        bundle.putString("user_type", "anchor");
        LiveRequestManager.getInstance().getAppLog().onEventV3("tobsdk_livesdk_aweme_authorization_result", bundle);
    }

    /**
     * 获取账户信息
     *
     * @return 账户信息
     */
    public static AccountInfoResp getAccountInfo() {
        return LiveRequestManager.getInstance().getAccountInfo();
    }

    /**
     * 获取开播信息，需要延时调用，防止初始化失败。
     *
     * @return 开播信息
     */
    public static StartLiveResp startBroadcast() {
        // Passes no angle or camera type; like the other synchronous overloads, it does not wait
        // for LiveRequestManager to be ready.
        return LiveRequestManager.getInstance().startBroadcast(null, null);
    }

    /**
     * @param liveAngle 设备角度
     * @param camType   当前是前置还是后置
     * @return 开播信息         获取开播信息。
     */
    public static StartLiveResp startBroadcast(LiveAngle liveAngle, CamType camType) {
        return LiveRequestManager.getInstance().startBroadcast(liveAngle, camType);
    }

    /**
     * @param listener 返回开播结果
     */
    public static void startBroadcast(final LiveAngle liveAngle, final CamType camType, final OnBroadcastCallback listener) {
        // If the manager is ready, the request runs synchronously on the caller's thread and the
        // listener gets the response at once.
        if (LiveRequestManager.getInstance().isHasInit()) {
            StartLiveResp resp = LiveRequestManager.getInstance().startBroadcast(liveAngle, camType);
            if (listener != null) {
                listener.onResult(resp);
            }
        } else {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    StartLiveResp resp = LiveRequestManager.getInstance().startBroadcast(liveAngle, camType);
                    if (listener != null) {
                        listener.onResult(resp);
                    }
                }
            };
            // Re-checks under the class lock that onRegisterSuccess also uses to take the parked
            // task, so parking and hand-off cannot interleave; a parked task replaces any earlier
            // one, so only the latest request's listener is called.
            synchronized (DouyinBroadcastApi.class) {
                if (!LiveRequestManager.getInstance().isHasInit()) {
                    startBroadcastTask = task;
                    return;
                }
            }
            // Readiness arrived between the two checks, so the task runs now instead of being
            // parked.
            task.run();
        }
    }

    public static ILiveOuterBroadcastView createBroadcastView(Activity activity, final LiveAngle liveAngle, final CamType camType, ILiveViewCallback callback) {
        return LiveViewManager.createBroadcastView(activity, liveAngle, camType, callback);
    }

    public static void showBroadcastView(){
        LivePluginHelper.getLiveBroadcastService().showBroadcastView();
    }

    public static void showBroadcastViewBg(Boolean visible){
        LivePluginHelper.getLiveBroadcastService().showBroadcastViewBg(visible);
    }

    /**
     * 关闭view
     */
    public static void exitBroadcastView() {
        LivePluginHelper.getLiveBroadcastService().exitView();
    }

    /**
     * @param liveAngle 设备角度
     * @param camType   当前是前置还是后置
     * @param callback  获取推流地址
     */
    public static void startBroadcastPage(Activity activity, final LiveAngle liveAngle, final CamType camType, ILiveRoomCallback callback) {
        LiveRoomManager.startBroadcastPage(activity, liveAngle, camType, callback);
    }

    /**
     * 关闭直播
     *
     * @return 关播结果
     */
    public static EndLiveResp turnOffBroadcast(String sourceTag) {
        return LiveRequestManager.getInstance().turnOffBroadcast(sourceTag);
    }

    /**
     * 退出登录
     */
    public static void quitLogin() {
        // Clears login by storing a null token; isAuthorized and the plugin's isLogin both read
        // that stored token.
        DouyinAuthManager.INSTANCE.saveToken(null);
    }

    /**
     * 检查是否授权。
     *
     * @return True为授权。
     */
    public static boolean isAuthorized() {
        // Authorized means a token exists with both a non-empty access token and a non-empty open
        // id; expiry is not checked here.
        return DouyinAuthManager.INSTANCE.fetchToken() != null && !TextUtils.isEmpty(DouyinAuthManager.INSTANCE.fetchToken().getAccessToken())
                && !TextUtils.isEmpty(DouyinAuthManager.INSTANCE.fetchToken().getOpenId());
    }

    private static void initAppLog(Application context) {
        // Configures analytics with device identifiers such as Android id, MAC, GAID, OAID and
        // IMEI turned off.
        InitConfig config = new InitConfig("YOUR_APPLOG_AID", "tiny_broadcast");
        config.setUriConfig(0);
        config.setVersion("1.0.0.0");
        config.setVersionCode(1000);
        config.setLocalTest(false);
        config.setAutoStart(true);
        config.setAbEnable(true);
        config.setMigrateEnabled(false);
        config.setAndroidIdEnabled(false);
        config.setOperatorInfoEnabled(false);
        config.setMacEnable(false);
        config.setGaidEnabled(false);
        config.setOaidEnabled(false);
        config.setImeiEnable(false);
        AppLog.init(context, config);
        AppLog.setHeaderInfo("origin_app_id", appId);
        // Both the local and the remote id callbacks feed onRegisterSuccess, so it can run more
        // than once; each run reconfigures LiveRequestManager, but a parked start task runs only
        // once because it is cleared when taken.
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String first, String second, String third) {
                //本地获取id时的回调。
                onRegisterSuccess(second);
            }

            @Override
            public void onRemoteConfigGet(boolean updated, JSONObject config) {

            }

            @Override
            public void onAbVidsChange(String vids, String extVids) {

            }

            @Override
            public void onRemoteAbConfigGet(boolean updated, JSONObject config) {

            }

            @Override
            public void onRemoteIdGet(boolean flag, String first, String second, String third, String fourth, String fifth, String sixth) {
                //服务器获取id时的回调。
                onRegisterSuccess(fourth);
            }
        });
    }

    /**
     * Pushes the device id and the current static config into LiveRequestManager, then takes and
     * clears the parked task under the lock and runs it outside the lock on the callback's thread,
     * so the listener may be called off the main thread.
     */
    static void onRegisterSuccess(String did) {
        LiveRequestManager.getInstance().initConfig(did, versionCode, webcastAppId, clientKey, appId, sdkID);
        Runnable task;
        synchronized (DouyinBroadcastApi.class) {
            task = startBroadcastTask;
            startBroadcastTask = null;
        }
        if (task != null) {
            task.run();
        }
    }

    private static void fetchInitMaterial() {
        Thread thread = new Thread(() -> {
            File dir = new File(application.getFilesDir(), MSDATA_DOWNLOAD_DIR_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            new LiveInitMaterialManager().run(String.valueOf(appId), application, dir.getAbsolutePath(), new ILiveMaterialGet() {

                @Override
                public void onMaterialGet(ConfigParams configParams) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Log.d(TAG, "run() called");
                    });
                }
            });
        });
        thread.start();
    }

    public static String getDid() {
        return AppLog.getDid();
    }
}
