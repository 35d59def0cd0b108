package com.bytedance.android.dy.sdk.api.login;

import android.app.Activity;

/**
 * The host's sign-in as the video plugin uses it.
 */
public interface AoAuthInjection {
    /**
     * The token the host holds, or null when no user is signed in.
     */
    AoAuthToken getHostAccessToken();

    void requestAuth(Activity authActivity, Boolean needBack, AoRequestAuthCallback callback);

    void revokeToken(AoAuthToken token);
}
