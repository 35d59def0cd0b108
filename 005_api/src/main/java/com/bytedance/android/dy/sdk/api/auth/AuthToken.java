/*
 * Holds an access token and its user's open id as two public, mutable fields.
 */
package com.bytedance.android.dy.sdk.api.auth;

/**
 * A signed-in user's token.
 */
public class AuthToken {
    public String accessToken;
    public String openId;

    public AuthToken(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }
}
