/*
 * Runs the live API's login, re-login, logout, account and room calls against the local
 * OpenPlatformServer under Robolectric. Login starts an authorize activity, and the test builds
 * DefaultDouyinAuthorizeActivity from that intent, so the sign-in answer reaches the callback.
 * Answer blocks on a latch and then waits for the sign-in HTTP calls to drain. The login and
 * signInCallsEnded helpers are public and static, and the broadcast view tests reuse them to sign
 * in.
 */
package com.bytedance.android.openlive.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.dy.saas.auth.Token;
import com.bytedance.android.dy.saas.auth.account.network.AuthNetworkClient;
import com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity;
import com.bytedance.android.openlive.broadcast.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.model.EndLiveResp;
import com.bytedance.android.openlive.broadcast.model.StartLiveResp;

import localserver.OpenPlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The jobs of DouyinLiveApi as a host runs them, against the local open-platform server.
 */
@RunWith(RobolectricTestRunner.class)
public class DouyinLiveApiTest {
    private Activity activity;

    @Before
    public void setUp() {
        // The server is started before init. The login test later reads the server's open id
        // through start() as well.
        OpenPlatformServer.start();
        // init runs before each test, on the current Robolectric application.
        DouyinLiveApi.init(RuntimeEnvironment.getApplication(), 1128, 6822, 100, "awtestclientkey");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What a login called back. */
    public static class Answer implements AccountAuthCallback {
        /**
         * The latch has a count of one, so whichever of onSuccess or onFailed comes first releases
         * await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        public boolean success;
        public int errorCode;
        public String error;

        @Override
        public void onSuccess() {
            success = true;
            done.countDown();
        }

        @Override
        public void onFailed(int errorCode, String error) {
            this.errorCode = errorCode;
            this.error = error;
            done.countDown();
        }

        public Answer await() throws InterruptedException {
            // The wait is bounded at 10 seconds. A missing answer fails with "no answer" instead
            // of hanging the test.
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            // The drain wait runs only after the callback, so the caller may start its next
            // sign-in as soon as await returns.
            signInCallsEnded();
            return this;
        }
    }

    /**
     * Waits for the sign-in calls to end: each drops the pending callback after its answer, so a
     * next call started before would lose its own.
     */
    public static void signInCallsEnded() throws InterruptedException {
        // This polls OkHttp's dispatcher every 5 ms for running calls. There is no deadline, so a
        // call that never ends blocks the test.
        while (AuthNetworkClient.INSTANCE.getClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(5);
        }
    }

    /** Logs in and hands the sign-in answer to the authorize activity, as the system would. */
    public static Answer login(Activity activity) throws InterruptedException {
        Answer answer = new Answer();
        DouyinLiveApi.login(activity, answer);
        // Robolectric records the authorize launch instead of running it. Creating
        // DefaultDouyinAuthorizeActivity with that intent plays the system's part and delivers the
        // answer.
        Intent result = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(DefaultDouyinAuthorizeActivity.class, result).create();
        return answer.await();
    }

    @Test
    public void loginTradesTheCodeForAStoredToken() throws Exception {
        assertFalse(DouyinLiveApi.isAuthorized());
        assertTrue(login(activity).success);
        assertTrue(DouyinLiveApi.isAuthorized());
        // The stored token carries the open id that the local server hands out.
        assertEquals(OpenPlatformServer.start().getOpenId(), DouyinAuthManager.INSTANCE.fetchToken().getOpenId());
    }

    @Test
    public void reLoginAndQuitLoginDropTheToken() throws Exception {
        login(activity);
        String first = DouyinAuthManager.INSTANCE.fetchToken().getAccessToken();
        // with no activity reLogin only logs out
        DouyinLiveApi.reLogin(null, new Answer());
        assertFalse(DouyinLiveApi.isAuthorized());

        Answer answer = new Answer();
        // With an activity, reLogin starts a new sign-in, which is finished the same way login
        // does. The new access token must differ from the first one.
        DouyinLiveApi.reLogin(activity, answer);
        Robolectric.buildActivity(DefaultDouyinAuthorizeActivity.class,
                shadowOf(activity).getNextStartedActivity()).create();
        assertTrue(answer.await().success);
        assertNotEquals(first, DouyinAuthManager.INSTANCE.fetchToken().getAccessToken());

        // quitLogin drops the stored token, so isAuthorized turns false.
        DouyinLiveApi.quitLogin();
        assertFalse(DouyinLiveApi.isAuthorized());
    }

    @Test
    public void isAuthorizedNeedsAccessTokenAndOpenId() {
        // isAuthorized is false when either value is empty and true only when both are set. The
        // refresh token and the two zeros do not change the answer.
        DouyinAuthManager.INSTANCE.saveToken(new Token("at", "", 0, 0, "rt"));
        assertFalse(DouyinLiveApi.isAuthorized());
        DouyinAuthManager.INSTANCE.saveToken(new Token("", "oid", 0, 0, "rt"));
        assertFalse(DouyinLiveApi.isAuthorized());
        DouyinAuthManager.INSTANCE.saveToken(new Token("at", "oid", 0, 0, "rt"));
        assertTrue(DouyinLiveApi.isAuthorized());
    }

    @Test
    public void getAccountInfoAnswersTheSignedInUser() throws Exception {
        login(activity);
        // This blocking call answers status 0 and the local server's profile. The avatar URLs are
        // checked only by their endings.
        AccountInfoResp account = DouyinLiveApi.getAccountInfo();
        assertEquals(0, account.getStatusCode());
        assertEquals("Local user", account.getNickName());
        assertTrue(account.getAvatarThumb().endsWith("/thumb.png"));
        assertTrue(account.getAvatarLarge().endsWith("/large.png"));
    }

    @Test
    public void startBroadcastCreatesARoomThatTurnOffCloses() throws Exception {
        login(activity);
        // startBroadcast blocks until the server answers. A created room has a non-empty open room
        // id and an rtmp push URL.
        StartLiveResp room = DouyinLiveApi.startBroadcast();
        assertEquals(0, room.getStatusCode());
        assertFalse(room.openRoomId.isEmpty());
        assertTrue(room.rtmpPushUrl.startsWith("rtmp://"));

        EndLiveResp end = DouyinLiveApi.turnOffBroadcast(room.openRoomId);
        assertEquals(0, end.getStatusCode());
        // a closed room cannot be closed again
        assertEquals(OpenPlatformServer.ROOM_NOT_FOUND, DouyinLiveApi.turnOffBroadcast(room.openRoomId).getStatusCode());
    }

    @Test
    public void withoutTokenNothingIsSentAndTheAnswerIsUnauthorized() {
        // quitLogin first removes any token an earlier test stored. Every call below then answers
        // USER_UNAUTHORIZED.
        DouyinLiveApi.quitLogin();
        StartLiveResp room = DouyinLiveApi.startBroadcast();
        // The code is compared as a long because getStatusCode answers a long.
        assertEquals(ResponseCode.USER_UNAUTHORIZED.longValue(), room.getStatusCode());
        // the local answer, not the server's
        assertEquals("未授权", room.getPrompts());
        assertEquals(ResponseCode.USER_UNAUTHORIZED.longValue(), DouyinLiveApi.turnOffBroadcast("r1").getStatusCode());
        assertEquals(ResponseCode.USER_UNAUTHORIZED.longValue(), DouyinLiveApi.getAccountInfo().getStatusCode());
    }
}
