/*
 * Drives broadcasts from the host API through the plugin and checks what a RecordingBridge
 * receives. It covers starts through the confirmation dialog, pause and resume, turning off and
 * the dialog buttons, plus the signed-out and no-plugin cases. Most tests sign in first, then
 * parse the start result's output and extraParams JSON to see which settings reached the plugin.
 * The last test feeds raw message types to the bridge to see what it drops.
 */
package com.bytedance.android.openlive.broadcast;

import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.click;
import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.latestAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.bytedance.android.dy.sdk.api.service.BroadcastJsonUtil;
import com.bytedance.android.openlive.broadcast.api.IBroadcastAuth;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.api.model.ResumeLiveResp;
import com.bytedance.android.openlive.broadcast.api.model.StartLiveResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 4: broadcasts start in the plugin and its answers reach the host's bridge. */
@RunWith(RobolectricTestRunner.class)
public class DouyinBroadcastBridgeTest {
    private Activity activity;

    /** Records what the plugin tells the host's bridge. */
    static class RecordingBridge extends DouyinBroadcastBridge {
        final List<String> events = new ArrayList<>();
        /**
         * The last start and continue answers, kept so tests can compare room ids and push URLs.
         */
        StartLiveResp created;
        ResumeLiveResp continued;

        @Override
        public void onMoreClick() {
            events.add("more");
        }

        @Override
        public void onCloseClick() {
            events.add("close");
        }

        @Override
        public void onCancelClick() {
            events.add("cancel");
        }

        @Override
        public void onCreateResult(StartLiveResp resp) {
            created = resp;
            events.add("created");
        }

        @Override
        public void onContinueResult(ResumeLiveResp resp) {
            continued = resp;
            events.add("continued");
        }

        @Override
        public void onClosed(int code) {
            events.add("closed " + code);
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error " + code);
        }
    }

    @Before
    public void setUp() {
        BroadcastTestSupport.reset();
        activity = BroadcastTestSupport.activity();
    }

    /**
     * Readies the SDK and signs in with the flags that need no dialog, so the only alert the tests
     * see is the broadcast confirmation.
     */
    private void signIn() {
        BroadcastTestSupport.initReady();
        DouyinBroadcastApi.login(activity, false, true, new BroadcastTestSupport.Recorder());
    }

    @Test
    public void startPauseResumeAndTurnOff() throws Exception {
        signIn();
        RecordingBridge bridge = new RecordingBridge();
        // Nothing starts until the dialog's positive button is pressed.
        DouyinBroadcastApi.startBroadcastWithDialog(activity, LiveAngle.ANGLE_180, CamType.CAM, bridge);
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);

        assertEquals(Collections.singletonList("created"), bridge.events);
        StartLiveResp room = bridge.created;
        assertNotNull(room.openRoomId);
        // The push URL ends with the id of the room it was created for.
        assertTrue(room.rtmpPushUrl.endsWith(room.openRoomId));
        JSONObject output = new JSONObject(room.output);
        // ANGLE_180 and CAM arrive in the output as 2 and 2; the game start in the next test gives
        // 0 and 0.
        assertEquals(2, output.getInt("angle"));
        assertEquals(2, output.getInt("camType"));
        assertEquals(false, output.getBoolean("isGame"));

        // These three calls produce one event between them, the continued answer, which points at
        // the same room and push URL as the start.
        DouyinBroadcastApi.resumeBroadcast();
        DouyinBroadcastApi.pauseBroadcast();
        DouyinBroadcastApi.resumeBroadcast();
        assertEquals("continued", bridge.events.get(1));
        assertEquals(room.openRoomId, bridge.continued.openRoomId);
        assertEquals(room.rtmpPushUrl, bridge.continued.pushUrl);

        DouyinBroadcastApi.turnOffBroadcast();
        // The closed event arrives once the main looper runs, with code 0 for this turn-off.
        ShadowLooper.idleMainLooper();
        assertEquals("closed 0", bridge.events.get(2));
        assertEquals(3, bridge.events.size());
    }

    @Test
    public void gameBroadcastCarriesItsParamsAndALiveRoomContinues() throws Exception {
        signIn();
        RecordingBridge bridge = new RecordingBridge();
        // The map of game params is passed through to the plugin and comes back as a JSON object
        // in extraParams.
        DouyinBroadcastApi.startGameBroadcastWithDialog(activity, Collections.singletonMap("level", "3"), bridge);
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);

        JSONObject output = new JSONObject(bridge.created.output);
        assertEquals(0, output.getInt("angle"));
        assertEquals(0, output.getInt("camType"));
        assertEquals(true, output.getBoolean("isGame"));
        assertEquals("3", new JSONObject(bridge.created.extraParams).getString("level"));

        // a second start while live reconnects to the same room
        DouyinBroadcastApi.startBroadcastWithDialog(activity, true, null, LiveAngle.STANDARD, CamType.APP, bridge);
        // The reconnect answers without a dialog press and names the room created above.
        assertEquals("continued", bridge.events.get(1));
        assertEquals(bridge.created.openRoomId, bridge.continued.openRoomId);
    }

    @Test
    public void dialogButtonsReachTheClickHooks() throws Exception {
        signIn();
        RecordingBridge bridge = new RecordingBridge() {
            @Override
            public void handle(String type, Object param, Callback callback) {
                // Calling super keeps the recording dispatch, so the override only adds the host's
                // answer.
                super.handle(type, param, callback);
                // the host answers "more" with params for the room
                if ("on_more_click".equals(type)) {
                    // The JSON given to onResult ends up in extraParams next to the map passed to
                    // the start.
                    callback.onResult("{\"topic\":\"chess\"}");
                }
            }
        };
        DouyinBroadcastApi.startBroadcastWithDialog(activity, Collections.singletonMap("a", "1"), LiveAngle.STANDARD, CamType.APP, bridge);
        AlertDialog dialog = latestAlert();
        // The neutral button is the more button; the positive press that follows on the same
        // dialog creates the room with the host's extra params included.
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        JSONObject extra = new JSONObject(bridge.created.extraParams);
        assertEquals("1", extra.getString("a"));
        assertEquals("chess", extra.getString("topic"));
        DouyinBroadcastApi.turnOffBroadcast();

        DouyinBroadcastApi.startGameBroadcastWithDialog(activity, bridge);
        // The negative button reports onCancelClick and starts nothing.
        click(latestAlert(), AlertDialog.BUTTON_NEGATIVE);
        DouyinBroadcastApi.startGameBroadcastWithDialog(activity, bridge);
        // Cancelling the dialog itself, rather than pressing a button, reports onCloseClick.
        latestAlert().cancel();
        ShadowLooper.idleMainLooper();

        // The closed 0 from turnOffBroadcast lands between the room's created event and the later
        // dialogs' events.
        assertEquals(java.util.Arrays.asList("more", "created", "closed 0", "cancel", "close"), bridge.events);
    }

    @Test
    public void signedOutStartIsAnError() {
        BroadcastTestSupport.initReady();
        RecordingBridge bridge = new RecordingBridge();
        // With the SDK ready but nobody signed in, the game start fails on the bridge with
        // USER_UNAUTHORIZED.
        DouyinBroadcastApi.startGameBroadcastWithDialog(activity, bridge);
        assertEquals(Collections.singletonList("error " + IBroadcastAuth.USER_UNAUTHORIZED), bridge.events);
    }

    @Test
    public void withoutThePluginBroadcastCallsDoNothing() {
        RecordingBridge bridge = new RecordingBridge();
        // Without init these calls are ignored: the bridge hears nothing and no confirmation
        // dialog is shown.
        DouyinBroadcastApi.startBroadcastWithDialog(activity, LiveAngle.STANDARD, CamType.APP, bridge);
        DouyinBroadcastApi.startGameBroadcastWithDialog(activity, bridge);
        DouyinBroadcastApi.pauseBroadcast();
        DouyinBroadcastApi.resumeBroadcast();
        DouyinBroadcastApi.turnOffBroadcast();
        assertTrue(bridge.events.isEmpty());
        assertNull(latestAlert());
    }

    @Test
    public void bridgeDropsWhatDoesNotParse() {
        BroadcastTestSupport.initReady();
        RecordingBridge bridge = new RecordingBridge();
        // handle takes raw message types. A create result that is not JSON and an error with no
        // params are dropped, and the null callbacks do not cause a failure.
        bridge.handle("on_create_result", "not json", null);
        bridge.handle("on_error", null, null);
        // A close with no params still reports, with code 0.
        bridge.handle("on_closed", null, null);
        // An unknown type is ignored.
        bridge.handle("unknown", "{}", null);
        assertEquals(Collections.singletonList("closed 0"), bridge.events);
        // fromJson returns null for input that is not a JSON string.
        assertNull(BroadcastJsonUtil.fromJson(42, StartLiveResp.class));
    }
}
