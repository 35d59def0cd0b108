/*
 * Tests the bridge from the host's IAuthInjection to the AoAuthInjection that the plugin receives
 * at init. start() initializes the SDK with HostAuth and takes the injection the plugin got from
 * VideoHost.plugin(). HostAuth's token and answer fields are set before each call to steer what
 * the host answers. The cases show that a token lacking an access token or an open id counts as
 * none, and which failure messages the bridge reports in its place.
 */
package com.bytedance.android.dy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.bytedance.android.dy.sdk.api.auth.AuthToken;
import com.bytedance.android.dy.sdk.api.auth.IAuthCallback;
import com.bytedance.android.dy.sdk.api.auth.IAuthInjection;
import com.bytedance.android.dy.sdk.api.login.AoAuthInjection;
import com.bytedance.android.dy.sdk.api.login.AoAuthToken;
import com.bytedance.android.dy.sdk.api.login.AoRequestAuthCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 6: the host's sign-in reaches the plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    final HostAuth hostAuth = new HostAuth();

    @Test
    public void thePluginGetsTheHostsTokenAndAsksTheHostToSignIn() {
        AoAuthInjection auth = start();
        // The token is set after start, so getHostAccessToken must ask the host at call time
        // rather than at init.
        hostAuth.token = new AuthToken("access-1", "open-1");
        AoAuthToken token = auth.getHostAccessToken();
        assertEquals("access-1", token.accessToken);
        assertEquals("open-1", token.openId);

        hostAuth.answer = new AuthToken("access-2", "open-2");
        // HostAuth answers at once, so the single entry is already in the list when requestAuth
        // returns.
        assertEquals(List.of("signed in access-2 open-2"), requestAuth(auth));
    }

    @Test
    public void aTokenWithoutAccessTokenOrOpenIdIsNone() {
        AoAuthInjection auth = start();
        hostAuth.token = new AuthToken("access-1", "");
        // An empty open id gives null, just as a null token does on the next lines.
        assertNull(auth.getHostAccessToken());
        hostAuth.token = null;
        assertNull(auth.getHostAccessToken());

        hostAuth.answer = new AuthToken("", "open-2");
        // A token with an empty access token fails with the bridge's own message, not with a
        // success.
        assertEquals(List.of("failed Host returned a invalid token."), requestAuth(auth));
        hostAuth.answer = null;
        // HostAuth fails with a null message; the plugin sees "Host auth failed." instead.
        assertEquals(List.of("failed Host auth failed."), requestAuth(auth));
    }

    private AoAuthInjection start() {
        VideoHost host = new VideoHost();
        host.start(DouYinVideoSDK.getInstance(), host.config().authInjection(hostAuth).build(), null, null);
        return VideoHost.plugin().authInjection;
    }

    private static List<String> requestAuth(AoAuthInjection auth) {
        final List<String> result = new ArrayList<>();
        // The activity is built but not set up; it is only passed through to the host.
        auth.requestAuth(Robolectric.buildActivity(Activity.class).get(), true, new AoRequestAuthCallback() {
            @Override
            public void onAuthSuccess(AoAuthToken authToken) {
                result.add("signed in " + authToken.accessToken + " " + authToken.openId);
            }

            @Override
            public void onAuthFail(String errMsg) {
                result.add("failed " + errMsg);
            }
        });
        // Filled synchronously by the callback above; an asynchronous answer would leave the list
        // empty here.
        return result;
    }

    /**
     * The host's sign-in: answers the token it holds, and a sign-in with the answer set (a failure
     * without a message when none).
     */
    static class HostAuth implements IAuthInjection {
        AuthToken token;
        AuthToken answer;

        @Override
        public AuthToken getToken() {
            return token;
        }

        @Override
        public void requestAuth(Activity activity, IAuthCallback callback) {
            if (answer != null) {
                callback.onAuthSuccess(answer);
            } else {
                // No message, which is the case the bridge replaces with its default text.
                callback.onAuthFail(null);
            }
        }
    }
}
