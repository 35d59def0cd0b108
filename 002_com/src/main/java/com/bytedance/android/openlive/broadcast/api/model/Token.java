/*
 * Serializable holder for authorization credentials: an access token, the refresh token used to
 * renew it, an expiry timestamp for each, and the user's open id.
 */
package com.bytedance.android.openlive.broadcast.api.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class Token implements Serializable {
    /**
     * 授权码
     */
    @Nullable
    public String accessToken;
    /**
     * access_token过期时间 (timestamp)
     */
    public long expireAt;

    /**
     * 刷新access_token使用的token
     */
    @Nullable
    public String refreshToken;
    /**
     * refresh_token过期时间 (timestamp)
     */
    public long refreshTokenExpireAt;
    /**
     * 用户在当前开放应用内的唯一标识
     */
    @Nullable
    public String openId;
}
