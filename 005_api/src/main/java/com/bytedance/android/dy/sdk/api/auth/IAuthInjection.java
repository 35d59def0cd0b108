package com.bytedance.android.dy.sdk.api.auth;

import android.app.Activity;

/**
 * The host's sign-in: the token it holds, and a request for a new one.
 */
public interface IAuthInjection {
    AuthToken getToken();

    void requestAuth(Activity activity, IAuthCallback callback);
}
