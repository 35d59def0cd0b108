/*
 * Walks sign-in through the public API, both with the plugin ready and without it. Tests that need
 * the plugin call initReady first, and the sign-in dialog is answered with its positive or
 * negative button through the shared click helper. Token, account info and signed-in state are
 * read back after each step to show what each call changes.
 */
package com.bytedance.android.openlive.broadcast;

import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.click;
import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.latestAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.bytedance.android.openlive.broadcast.BroadcastTestSupport.Recorder;
import com.bytedance.android.openlive.broadcast.api.IBroadcastAuth;
import com.bytedance.android.openlive.broadcast.api.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.api.model.Token;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Job 3: sign-in through DouyinBroadcastAuth and the plugin's IBroadcastAuth. */
@RunWith(RobolectricTestRunner.class)
public class DouyinBroadcastAuthTest {
    private Activity activity;

    @Before
    public void setUp() {
        BroadcastTestSupport.reset();
        activity = BroadcastTestSupport.activity();
    }

    @Test
    public void signInFetchRefreshAndQuit() {
        // Starting the SDK does not sign anyone in.
        BroadcastTestSupport.initReady();
        assertFalse(DouyinBroadcastApi.isAuthorized());

        Recorder login = new Recorder();
        DouyinBroadcastApi.login(activity, login);
        // The two-argument login asks through an alert; accepting it signs in and reports a single
        // success.
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("success"), login.events);
        assertTrue(DouyinBroadcastApi.isAuthorized());
        Token token = DouyinBroadcastApi.getAccessToken();
        assertNotNull(token.accessToken);
        assertNotNull(token.openId);
        // expireAt is checked against System.currentTimeMillis and must lie ahead of it right
        // after sign-in.
        assertTrue(token.expireAt > System.currentTimeMillis());

        // Account info is filled by fetchAccountInfo, not by signing in.
        assertNull(DouyinBroadcastApi.getAccountInfo());
        Recorder fetch = new Recorder();
        DouyinBroadcastApi.fetchAccountInfo(fetch);
        assertEquals(Collections.singletonList("success"), fetch.events);
        AccountInfoResp account = DouyinBroadcastApi.getAccountInfo();
        assertEquals(0, account.statusCode);
        assertNotNull(account.nickName);

        Recorder refresh = new Recorder();
        DouyinBroadcastApi.refreshToken(refresh);
        assertEquals(Collections.singletonList("success"), refresh.events);
        // Refreshing replaces the access token but keeps the same openId.
        assertNotEquals(token.accessToken, DouyinBroadcastApi.getAccessToken().accessToken);
        assertEquals(token.openId, DouyinBroadcastApi.getAccessToken().openId);

        // quitLogin takes no callback and clears the token and account info along with the
        // signed-in state.
        DouyinBroadcastApi.quitLogin();
        assertFalse(DouyinBroadcastApi.isAuthorized());
        assertNull(DouyinBroadcastApi.getAccessToken());
        assertNull(DouyinBroadcastApi.getAccountInfo());
    }

    @Test
    public void withoutThePluginEveryCallFailsWith4() {
        // No init is run, so the plugin is not loaded.
        Recorder recorder = new Recorder();
        DouyinBroadcastApi.login(activity, recorder);
        DouyinBroadcastApi.fetchAccountInfo(recorder);
        DouyinBroadcastApi.refreshToken(recorder);
        DouyinBroadcastApi.quitLogin();

        // The three calls that take a callback each report failure with code 4; quitLogin adds
        // nothing.
        assertEquals(Arrays.asList("failed 4", "failed 4", "failed 4"), recorder.events);
        assertFalse(DouyinBroadcastApi.isAuthorized());
        assertNull(DouyinBroadcastApi.getAccessToken());
        assertNull(DouyinBroadcastApi.getAccountInfo());
    }

    @Test
    public void loginFlagsReachThePlugin() {
        BroadcastTestSupport.initReady();
        // defaultAgree signs in without asking
        Recorder agreed = new Recorder();
        DouyinBroadcastApi.login(activity, false, true, agreed);
        assertEquals(Collections.singletonList("success"), agreed.events);

        DouyinBroadcastApi.quitLogin();
        Recorder refused = new Recorder();
        // This overload adds a leading flag; with these values a dialog appears whose message
        // lists the requested scopes.
        DouyinBroadcastApi.login(activity, true, false, true, refused);
        AlertDialog dialog = latestAlert();
        String scope = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertEquals("live.start,live.data,live.gamelink", scope);
        // Refusing reports USER_UNAUTHORIZED and leaves the user signed out.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList("failed " + IBroadcastAuth.USER_UNAUTHORIZED), refused.events);
        assertFalse(DouyinBroadcastApi.isAuthorized());
    }

    @Test
    public void signedOutFetchAndRefreshFail() {
        // With the SDK ready but nobody signed in, both calls answer USER_UNAUTHORIZED rather than
        // 4.
        BroadcastTestSupport.initReady();
        Recorder recorder = new Recorder();
        DouyinBroadcastApi.fetchAccountInfo(recorder);
        DouyinBroadcastApi.refreshToken(recorder);
        assertEquals(Arrays.asList("failed " + IBroadcastAuth.USER_UNAUTHORIZED, "failed " + IBroadcastAuth.USER_UNAUTHORIZED),
                recorder.events);
    }
}
