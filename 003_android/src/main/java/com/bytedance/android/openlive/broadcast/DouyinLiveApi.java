/*
 * Static entry point for the host app. init stores the client key and webcast app id and starts
 * analytics and auth; login and reLogin run the authorization flow. The account and broadcast
 * calls forward to the BroadcastRequestManager singleton with the stored values. init should run
 * first, because before it those requests go out with an empty client key and an app id of 0.
 * Login state is whatever token DouyinAuthManager holds, and clearing that token logs the user
 * out.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;
import android.app.Application;

import com.bytedance.android.dy.saas.auth.AuthCallback;
import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.dy.saas.auth.Token;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class DouyinLiveApi {

    /**
     * Fully qualified activity name passed to requestAuth along with the callback.
     */
    private static final String AUTH_CALLBACK_ACTIVITY = "com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity";

    /**
     * Set by init; until then they keep these defaults and are sent as they are.
     */
    private static String clientKey = "";
    private static long webcastAppId = 0;


    /**
     * appId only configures analytics; webcastAppId and clientKey are kept for later requests, and
     * clientKey also goes to the auth manager.
     */
    public static  void init(Application application, long appId, long webcastAppId, String clientKey) {
        DouyinLiveApi.clientKey = clientKey;
        DouyinLiveApi.webcastAppId = webcastAppId;
        //初始化统计
        initAppLog(application, appId);
        //初始化授权
        DouyinAuthManager.INSTANCE.init(application, clientKey);
    }

    /**
     * 授权相关(登录、重新登录、退出登录、判断是否登录过)
     */

    public static void login(Activity activity, final AccountAuthCallback accountAuthCallback) {
        // A null activity returns at once, and neither callback method is called.
        if (activity == null) return;
        AuthCallback authCallback = new AuthCallback() {

            @Override
            public void onAuth(@NotNull Token token, @Nullable String s) {
                if (accountAuthCallback != null) {
                    accountAuthCallback.onSuccess();
                }
            }

            @Override
            public void onCancel(@NotNull String s) {
                if (accountAuthCallback != null) {
                    // A cancelled authorization is reported with error code 1 and the message the
                    // auth library passes in.
                    accountAuthCallback.onFailed(1, s);
                }
            }

            // Left empty, so the caller's callback hears nothing when the refresh token expires.
            @Override
            public void onRefreshTokenExpired() {

            }
        };
        // Asks for the user_info scope.
        DouyinAuthManager.INSTANCE.requestAuth(activity, authCallback,"user_info",AUTH_CALLBACK_ACTIVITY);

    }

    public static void reLogin(Activity activity, AccountAuthCallback accountAuthCallback) {
        // Clears the stored token first, so isAuthorized reports false until the new authorization
        // succeeds.
        DouyinAuthManager.INSTANCE.saveToken(null);
        login(activity, accountAuthCallback);
    }

    /**
     * Returns null on an empty or unparsable reply; with no token it returns a response whose
     * status code is USER_UNAUTHORIZED.
     */
    public static AccountInfoResp getAccountInfo(String userAgent) {
        return  BroadcastRequestManager.getInstance().getAccountInfo(clientKey, webcastAppId, userAgent);
    }

    public static StartLiveResp startBroadcast(String userAgent) {
        return BroadcastRequestManager.getInstance().startBroadcast(clientKey, webcastAppId, userAgent);
    }

    public static EndLiveResp turnOffBroadcast(String userAgent, String openRoomId) {
        return BroadcastRequestManager.getInstance().turnOffBroadcast(clientKey, webcastAppId, userAgent, openRoomId);
    }

    public static void quitLogin() {
        DouyinAuthManager.INSTANCE.saveToken(null);
    }

    public static boolean isAuthorized() {
        return DouyinAuthManager.INSTANCE.fetchToken() != null;
    }

    /**
     * 统计相关
     */

    private static void initAppLog(Application application, long appId) {
        // Sets tiny_broadcast as the channel, turns AB tests and auto start on, and turns off
        // migration and MAC and Android ID collection.
        final InitConfig config = new InitConfig(String.valueOf(appId), "tiny_broadcast");
        config.setUriConfig(0);
        //apk版本号
        config.setVersion("1.0.0.0");
        config.setVersionCode(1000);
        config.setLocalTest(false);
        config.setAutoStart(true);
        // 开启AB实验
        config.setAbEnable(true);
        config.setMigrateEnabled(false);
        config.setMacEnable(false);
        config.setAndroidIdEnabled(false);
        AppLog.init(application, config);

        // The observer methods are all empty, so ID and config updates are received but not acted
        // on.
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
            }
            @Override
            public void onRemoteIdGet(boolean updated, String did, String iid, String ssid, String userUniqueId, String old_did, String new_did) {

            }
            @Override
            public void onRemoteConfigGet(boolean updated, JSONObject config) {
            }
            @Override
            public void onRemoteAbConfigGet(boolean updated, JSONObject abConfig) {
            }
            @Override
            public void onAbVidsChange(String vids, String extVids) {
            }
        });
    }
}
