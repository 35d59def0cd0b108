/*
 * Adapts the host's auth injection to the plugin's auth interface. It converts host tokens into
 * plugin tokens with a null third argument, and treats missing or empty tokens as absent or
 * failed.
 */
package com.bytedance.android.dy.sdk.internal.awemeopen;

import android.app.Activity;

import com.bytedance.android.dy.sdk.api.auth.AuthToken;
import com.bytedance.android.dy.sdk.api.auth.IAuthCallback;
import com.bytedance.android.dy.sdk.api.auth.IAuthInjection;
import com.bytedance.android.dy.sdk.api.login.AoAuthInjection;
import com.bytedance.android.dy.sdk.api.login.AoAuthToken;
import com.bytedance.android.dy.sdk.api.login.AoRequestAuthCallback;

public class HostAuthInjection implements AoAuthInjection {

    public IAuthInjection authInjection;
    public HostAuthInjection(IAuthInjection injection) {
        this.authInjection = injection;
    }

    /**
     * getToken is called repeatedly here, so the host should return the same token each time. A
     * null token, or an empty access token or open id, yields null.
     */
    @Override
    public AoAuthToken getHostAccessToken() {
        if (authInjection.getToken() != null) {
            if (!authInjection.getToken().accessToken.isEmpty() && !authInjection.getToken().openId.isEmpty()) {
                return new AoAuthToken(authInjection.getToken().accessToken, authInjection.getToken().openId, null);
            } else return null;
        } else {
            return null;
        }

    }

    @Override
    public void requestAuth(Activity authActivity, Boolean needBack, final AoRequestAuthCallback callback) {
        authInjection.requestAuth(authActivity, new IAuthCallback() {
            @Override
            public void onAuthSuccess(AuthToken authToken) {
                if (authToken == null || authToken.accessToken.isEmpty() || authToken.openId.isEmpty()) {
                    callback.onAuthFail("Host returned a invalid token.");
                    return;
                }
                callback.onAuthSuccess(new AoAuthToken(authToken.accessToken, authToken.openId, null));
            }

            @Override
            public void onAuthFail(String errorMessage) {
                if (errorMessage == null) {
                    errorMessage = "Host auth failed.";
                }
                callback.onAuthFail(errorMessage);
            }
        });
    }

    @Override
    public void revokeToken(AoAuthToken token) {

    }
}
