package com.bytedance.android.openlive.broadcast.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

/**
 * 抖音开放平台 -- 开播授权
 *
 */
public class DouyinBroadcastAuth {

    /**
     * Looks up the plugin's auth service. If it is absent and a callback was given, code 4 goes to
     * onFailed and null is returned, so callers need only a null check.
     */
    @Nullable
    private static IBroadcastAuth getBroadcastAuth(@Nullable final DouyinBroadcastCallback callback) {
        IBroadcastAuth broadcastAuth = BroadcastApiServiceManager.getBroadcastAuth();
        if (broadcastAuth == null && callback != null) {
            callback.onFailed(4, "BroadcastAuthService is null");
        }
        return broadcastAuth;
    }

    /**
     * 登陆/授权
     *
     * @param activity                 用于显示授权弹窗
     * @param bAudioLiveStartAuthority {@code boolean} value as follows:
     *                                 {@code true}, 请求语音直播开播/关播权限
     *                                 {@code false}, 不请求语音直播开播/关播权限
     * @param isDouyinActive           {@code boolean} value as follows:
     *                                 {@code true}, 授权登录
     *                                 {@code false}, 强制授权登录
     * @param isGameLinkActive         {@code boolean} value as follows:
     *                                 {@code true}, 申请开通小玩法权限
     *                                 {@code false}, 不申请开通小玩法权限
     * @param httpCallback             异步回调，主线程回调（{@link DouyinBroadcastCallback#onSuccess}）
     */
    public static void login(
            @NonNull Activity activity,
            boolean bAudioLiveStartAuthority,
            boolean isDouyinActive,
            boolean isGameLinkActive,
            @NonNull DouyinBroadcastCallback httpCallback
    ) {
        // When the service is missing, the callback has already had onFailed(4, ...) and login is
        // skipped; nothing is thrown.
        IBroadcastAuth broadcastAuth = getBroadcastAuth(httpCallback);
        if (broadcastAuth != null) {
            broadcastAuth.login(activity, bAudioLiveStartAuthority, isDouyinActive, isGameLinkActive, httpCallback);
        }
    }

    /**
     * 刷新access_token
     *
     * @param httpCallback 异步回调，主线程回调（{@link DouyinBroadcastCallback#onSuccess}）
     */
    public static void refreshToken(@NonNull DouyinBroadcastCallback httpCallback) {
        // Same null handling as login: failure reaches the callback, never the caller.
        IBroadcastAuth broadcastAuth = getBroadcastAuth(httpCallback);
        if (broadcastAuth != null) {
            broadcastAuth.refreshToken(httpCallback);
        }
    }

    /**
     * 设置 {@link IBroadcastAuth#getAccountInfo()} 返回结果
     *
     * @param httpCallback 异步回调，主线程回调（{@link DouyinBroadcastCallback#onSuccess}）
     */
    public static void fetchAccountInfo(@NonNull DouyinBroadcastCallback httpCallback) {
        // Same null handling as login; on success the host reads the result through
        // getAccountInfo.
        IBroadcastAuth broadcastAuth = getBroadcastAuth(httpCallback);
        if (broadcastAuth != null) {
            broadcastAuth.fetchAccountInfo(httpCallback);
        }
    }

}
