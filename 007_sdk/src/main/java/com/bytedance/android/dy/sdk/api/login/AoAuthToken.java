package com.bytedance.android.dy.sdk.api.login;

/**
 * A user's token as the video plugin takes it: access token and open id; the refresh token may be
 * null.
 */
public class AoAuthToken {
    public final String accessToken;
    public final String openId;
    public final String refreshToken;

    public AoAuthToken(String accessToken, String openId, String refreshToken) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.refreshToken = refreshToken;
    }
}
