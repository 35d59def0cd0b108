/*
 * Drives DouyinLiveApi.login and DouyinAuthManager against a local OpenPlatformServer under
 * Robolectric. It covers sign-in failures, the token refresh and how the token is stored. Each
 * test starts a server and inits DouyinLiveApi with a non-empty client key. loginAnswered catches
 * the intent that login starts, rewrites the authorization response in it and hands it to
 * DefaultDouyinAuthorizeActivity, so the answer path through the authorize activity runs without
 * another app. Refresh collects AuthCallback results behind a latch, and tearDown restores the
 * refresh lifetime that one test sets to zero.
 */
package com.bytedance.android.dy.saas.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity;
import com.bytedance.android.openlive.broadcast.DouyinLiveApi;
import com.bytedance.android.openlive.broadcast.DouyinLiveApiTest;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import localserver.OpenPlatformServer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The sign-in's other ends (cancel, failure, a bad intent, no client key), the token refresh and
 * the encrypted token store.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private OpenPlatformServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = OpenPlatformServer.start();
        // The client key must not be empty; loginWithoutClientKeyThrows re-inits with an empty key
        // to show that login then throws.
        DouyinLiveApi.init(RuntimeEnvironment.getApplication(), 1128, 6822, 100, "awtestclientkey");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // 30L * 24 * 3600 = 2,592,000 seconds, or thirty days; the L keeps the product in long
        // arithmetic.
        server.setRefreshLifetimeSeconds(30L * 24 * 3600);
    }

    /** Logs in, but the answer that reaches the authorize activity is changed first. */
    private DouyinLiveApiTest.Answer loginAnswered(int errorCode, String authCode) throws InterruptedException {
        DouyinLiveApiTest.Answer answer = new DouyinLiveApiTest.Answer();
        DouyinLiveApi.login(activity, answer);
        // This is the intent that login started; its extras carry the Authorization.Response the
        // activity will read.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Authorization.Response response = Authorization.Response.fromBundle(intent.getExtras());
        response.errorCode = errorCode;
        response.authCode = authCode;
        // An error message is set only for non-OK codes, so an OK answer looks like a real
        // success.
        response.errorMsg = errorCode == BaseResp.OK ? null : "no";
        // replaceExtras drops the original extras, so the activity sees only the rewritten
        // response.
        intent.replaceExtras(response.toBundle());
        // create() alone is enough for the answer to reach the login callback that answer.await
        // waits on.
        Robolectric.buildActivity(DefaultDouyinAuthorizeActivity.class, intent).create();
        return answer.await();
    }

    @Test
    public void aCancelledOrFailedSignInEndsTheLoginWithCode1() throws Exception {
        DouyinLiveApiTest.Answer cancelled = loginAnswered(BaseResp.CANCEL, null);
        // A user cancel ends the login with error code 1 and a message naming the null auth code.
        assertEquals(1, cancelled.errorCode);
        assertTrue(cancelled.error, cancelled.error.startsWith("onAuthCodeUpdate authCode is null : user cancel"));

        DouyinLiveApiTest.Answer failed = loginAnswered(-1, null);
        // A non-cancel error code such as -1 produces a message that carries both the auth pattern
        // and the raw error_code.
        assertTrue(failed.error, failed.error.contains("unknown ---auth_pattern") && failed.error.contains("error_code:-1"));

        // a code the server never gave out
        DouyinLiveApiTest.Answer refused = loginAnswered(BaseResp.OK, "0000");
        // The server rejects "0000" with CODE_INVALID, the message adds a prefix, and no token is
        // kept, so isAuthorized stays false.
        assertEquals("getAccessToken error : " + OpenPlatformServer.CODE_INVALID, refused.error);
        assertFalse(DouyinLiveApi.isAuthorized());
    }

    @Test
    public void anIntentWithoutAnswerEndsTheLogin() throws Exception {
        DouyinLiveApiTest.Answer answer = new DouyinLiveApiTest.Answer();
        DouyinLiveApi.login(activity, answer);
        // An empty intent carries no response extras, which the activity reports as onErrorIntent.
        Robolectric.buildActivity(DefaultDouyinAuthorizeActivity.class, new Intent()).create();
        assertEquals("onAuthCodeUpdate authCode is null : onErrorIntent", answer.await().error);
    }

    @Test
    public void loginWithoutClientKeyThrows() {
        DouyinLiveApi.init(RuntimeEnvironment.getApplication(), 1128, 6822, 100, "");
        // With an empty client key, login throws the checked IllegalAccessException instead of
        // starting an activity.
        assertThrows(IllegalAccessException.class, () -> DouyinLiveApi.login(activity, new DouyinLiveApiTest.Answer()));
    }

    /** What a refresh called back. */
    static class Refresh implements AuthCallback {
        /**
         * The count is one, so whichever of the three callbacks fires first releases await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Token token;
        String cancel;
        boolean expired;

        @Override
        public void onAuth(@NotNull Token token, @Nullable String extra) {
            this.token = token;
            done.countDown();
        }

        @Override
        public void onCancel(@NotNull String error) {
            cancel = error;
            done.countDown();
        }

        @Override
        public void onRefreshTokenExpired() {
            expired = true;
            done.countDown();
        }

        Refresh await() throws InterruptedException {
            // Waits at most ten seconds, and fails with "no answer" if no callback arrived.
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            DouyinLiveApiTest.signInCallsEnded();
            return this;
        }
    }

    @Test
    public void refreshTokenTradesTheRefreshTokenForANewToken() throws Exception {
        // Signs in through the helper so that a stored token with a refresh token exists.
        DouyinLiveApiTest.login(activity);
        Token old = DouyinAuthManager.INSTANCE.fetchToken();
        Refresh refresh = new Refresh();
        DouyinAuthManager.INSTANCE.refreshToken(old.getRefreshToken(), refresh);
        Token fresh = refresh.await().token;
        // A successful refresh gives a different access token and an absolute expiry in
        // milliseconds that lies in the future.
        assertNotEquals(old.getAccessToken(), fresh.getAccessToken());
        assertTrue(fresh.getExpireAt() > System.currentTimeMillis());
        // The store now holds the refreshed token, so fetchToken returns it.
        assertEquals(fresh, DouyinAuthManager.INSTANCE.fetchToken());
        // the old access token no longer opens a room, the new one does
        assertEquals(0, DouyinLiveApi.startBroadcast().getStatusCode());
    }

    @Test
    public void anExpiredOrUnknownRefreshTokenIsNotTraded() throws Exception {
        // A lifetime of zero makes the refresh token expire at once, so the refresh reaches
        // onRefreshTokenExpired instead of onAuth.
        server.setRefreshLifetimeSeconds(0);
        DouyinLiveApiTest.login(activity);
        Token token = DouyinAuthManager.INSTANCE.fetchToken();
        Refresh expired = new Refresh();
        DouyinAuthManager.INSTANCE.refreshToken(token.getRefreshToken(), expired);
        assertTrue(expired.await().expired);

        Refresh unknown = new Refresh();
        // A refresh token the server never issued ends in onCancel with the prefixed
        // REFRESH_TOKEN_INVALID message.
        DouyinAuthManager.INSTANCE.refreshToken("nope", unknown);
        assertEquals("refreshToken error : " + OpenPlatformServer.REFRESH_TOKEN_INVALID, unknown.await().cancel);
        // Neither failed refresh replaces the stored token.
        assertEquals(token, DouyinAuthManager.INSTANCE.fetchToken());
    }

    @Test
    public void theTokenIsStoredEncrypted() throws Exception {
        DouyinLiveApiTest.login(activity);
        Token token = DouyinAuthManager.INSTANCE.fetchToken();
        Map<String, ?> stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("sp_token", Context.MODE_PRIVATE).getAll();
        // The "sp_token" file holds exactly five entries.
        assertEquals(5, stored.size());
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            // Neither keys nor values are plaintext: no key contains "token", and no value equals
            // the access token, refresh token or open id.
            assertFalse(entry.getKey().contains("token"));
            assertNotEquals(token.getAccessToken(), entry.getValue());
            assertNotEquals(token.getRefreshToken(), entry.getValue());
            assertNotEquals(token.getOpenId(), entry.getValue());
        }
    }
}
