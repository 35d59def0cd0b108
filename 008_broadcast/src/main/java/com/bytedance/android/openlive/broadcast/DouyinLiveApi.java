/*
 * Static entry point that keeps the identifiers given to init and passes them to the
 * LiveRequestManager singleton for the account, start and end broadcast requests. init must run
 * first: it fills those static fields, starts AppLog and the auth manager, and installs the logger
 * that the login and broadcast paths use. Login state is the auth manager's stored token. login
 * and reLogin obtain it through requestAuth, quitLogin and reLogin clear it, and isAuthorized
 * reads it.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.dy.saas.auth.AuthCallback;
import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.dy.saas.auth.Token;
import com.bytedance.android.openlive.broadcast.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.model.EndLiveResp;
import com.bytedance.android.openlive.broadcast.model.StartLiveResp;
import com.bytedance.android.openlive.broadcast.util.AppLogImp;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class DouyinLiveApi {

    /**
     * Set only by init and passed unchanged as the client key to every request below.
     */
    private static String clientKey = "";

    private static long webcastAppId = 0;

    private static long appId = 0;

    private static long versionCode = 0;

    public static void init(Application application, long aid, long webAppId, long versionCode, String key) {
        clientKey = key;
        webcastAppId = webAppId;
        appId = aid;
        // Qualified with the class name because the parameter shadows the static field; a bare
        // assignment would only write the parameter back to itself.
        DouyinLiveApi.versionCode = versionCode;
        initAppLog(application, aid);
        DouyinAuthManager.INSTANCE.init(application, key);
        // The login and broadcast paths call getAppLog().onEventV3(...) and use this logger without a null
        // check. Without this line those calls throw a NullPointerException.
        AppLogImp appLog = new AppLogImp();
        LiveRequestManager.getInstance().setAppLog(appLog);

    }

    /**
     * A null activity returns at once and the callback is never called. A null callback is
     * allowed, and the result is then only logged.
     */
    public static void login(final Activity activity, final AccountAuthCallback callback) {
        if (activity == null) {
            return;
        }
        AuthCallback authCallback = new AuthCallback() {
            // Neither the token nor extra is read here; success is only reported and logged.
            @Override
            public void onAuth(@NotNull Token token, @Nullable String extra) {
                if (callback != null) {
                    callback.onSuccess();
                }
                loginSuccessLog();
            }

            @Override
            public void onCancel(@NotNull String error) {
                // Cancellation reaches the caller as code 1 with the error text, and the same text
                // is logged as the authorization error code.
                if (callback != null) {
                    callback.onFailed(1, error);
                }
                loginFailLog(error);
            }

            @Override
            public void onRefreshTokenExpired() {

            }
        };
        String AUTH_CALLBACK_ACTIVITY = "com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity";
        DouyinAuthManager.INSTANCE
                .requestAuth(activity, authCallback, "user_info", AUTH_CALLBACK_ACTIVITY);
    }

    /**
     * Sends the same event as loginSuccessLog, but with interact_authorized_type "0" and the error
     * text; both use the logger set in init.
     */
    private static void loginFailLog(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "start_live");
        bundle.putString("interact_authorized_type", "0");
        bundle.putString("aweme_authorization_error_code", error);
        bundle.putString("user_type", "anchor");
        LiveRequestManager.getInstance().getAppLog().onEventV3(
                "tobsdk_livesdk_aweme_authorization_result", bundle);
    }

    private static void loginSuccessLog() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "start_live");
        bundle.putString("interact_authorized_type", "1");
        bundle.putString("user_type", "anchor");
        LiveRequestManager.getInstance().getAppLog().onEventV3(
                "tobsdk_livesdk_aweme_authorization_result", bundle);
    }

    /**
     * Clears the stored token with saveToken(null) before the login flow starts, so the old token
     * is gone even if the new authorization is cancelled.
     */
    public static void reLogin(final Activity activity, final AccountAuthCallback callback) {
        DouyinAuthManager.INSTANCE.saveToken(null);
        login(activity, callback);
    }

    public static AccountInfoResp getAccountInfo() {
        return LiveRequestManager.getInstance().getAccountInfo(clientKey, webcastAppId, appId, versionCode);
    }

    public static StartLiveResp startBroadcast() {
        return LiveRequestManager.getInstance().startBroadcast(clientKey, webcastAppId, appId, versionCode);
    }

    /**
     * roomId is sent as the open_room_id parameter, the same field that startBroadcast reads into
     * openRoomId.
     */
    public static EndLiveResp turnOffBroadcast(String roomId) {
        return LiveRequestManager.getInstance().turnOffBroadcast(clientKey, webcastAppId, appId, versionCode, roomId);
    }

    /**
     * Only clears the stored token; no request is sent and no event is logged.
     */
    public static void quitLogin() {
        DouyinAuthManager.INSTANCE.saveToken(null);

    }

    /**
     * True only when a token exists and both its access token and its open id are non-empty, so a
     * token with an empty open id counts as unauthorized.
     */
    public static boolean isAuthorized() {
        return DouyinAuthManager.INSTANCE.fetchToken() != null && !TextUtils
                .isEmpty(DouyinAuthManager.INSTANCE.fetchToken().getAccessToken())
                && !TextUtils.isEmpty(DouyinAuthManager.INSTANCE.fetchToken().getOpenId());
    }


    private static void initAppLog(Application application, long aid) {
        final InitConfig config = new InitConfig(String.valueOf(aid), "tiny_broadcast");
        config.setUriConfig(0);
        config.setVersion("1.0.0.0");
        config.setVersionCode(1000);
        config.setLocalTest(false);
        config.setAutoStart(true);
        config.setAbEnable(true);
        config.setMigrateEnabled(false);
        config.setMacEnable(false);
        config.setAndroidIdEnabled(false);
        AppLog.init(application, config);
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {

            }

            @Override
            public void onRemoteIdGet(boolean remoteChanged, String did, String iid,
                    String clientUdid, String openUdid, String serialNumber, String region) {

            }

            @Override
            public void onRemoteConfigGet(boolean fetchSuccess, JSONObject config) {

            }

            @Override
            public void onRemoteAbConfigGet(boolean localAbTestEnable, JSONObject config) {

            }

            @Override
            public void onAbVidsChange(String vids, String ext_vids) {

            }
        });
    }

    /**
     * Returns AppLog.getDid(), the same value that sendRequest sends as host_device_id.
     */
    public static String getDid() {
        return AppLog.getDid();
    }
}
