package com.bytedance.android.openlive.broadcast.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.api.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.api.model.Token;

/**
 * 授权接口
 *
 */
public interface IBroadcastAuth {
    /**
     * Code for a user who has not authorized. getAccountInfo notes that this state needs login
     * first.
     */
    int USER_UNAUTHORIZED = 4019002;

    /**
     * 初始化成功后调用
     *
     * @param activity             用于显示授权弹窗
     * @param isAuth               {@code boolean} value as follows:
     *                             {@code true}, 请求语音直播开播/关播权限
     *                             {@code false}, 不请求语音直播开播/关播权限
     * @param isDouyinActive       {@code boolean} value as follows:
     *                             {@code true}, 全局默认授权登录
     *                             {@code false}, 强制授权登录
     * @param isGameLinkActive     {@code boolean} value as follows:
     *                             {@code true}, 申请开通小玩法权限
     *                             {@code false}, 不申请开通小玩法权限
     * @param httpCallback4FreeDou 登录结果回调
     */
    void login(
            @NonNull Activity activity,
            boolean isAuth,
            boolean isDouyinActive,
            boolean isGameLinkActive,
            @NonNull DouyinBroadcastCallback httpCallback4FreeDou
    );

    /**
     * 直接返回的account为空或userOpenId为空，一般是没有授权，需要执行登录 {@link #login}
     */
    @Nullable
    AccountInfoResp getAccountInfo();

    /**
     * 获取用户信息
     *
     * @param httpCallback4FreeDou 宿主更新{@link #getAccountInfo()}后需要{@link DouyinBroadcastCallback#onSuccess()}
     */
    void fetchAccountInfo(@NonNull DouyinBroadcastCallback httpCallback4FreeDou);

    /**
     * 主播退出
     */
    void quitLogin();

    /**
     * Pair with getAccessToken: both the token and its string fields can be null.
     */
    boolean isAuthorized();

    /**
     * May be null. When it is not, accessToken, refreshToken and openId may still be null, so
     * check each before use.
     */
    @Nullable
    Token getAccessToken();

    /**
     * 刷新token
     */
    void refreshToken(@NonNull DouyinBroadcastCallback httpCallback4FreeDou);
}
