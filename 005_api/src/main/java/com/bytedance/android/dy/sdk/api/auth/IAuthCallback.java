/*
 * Callback that reports either an auth token on success or an error message on failure.
 */
package com.bytedance.android.dy.sdk.api.auth;

public interface IAuthCallback {
    void onAuthSuccess(AuthToken authToken);

    void onAuthFail(String errMsg);
}
