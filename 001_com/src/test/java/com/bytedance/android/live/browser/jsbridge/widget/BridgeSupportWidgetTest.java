/*
 * Loads the bridge widget into a test widget host and checks it through pages created by the
 * browser service. A page created while the widget is loaded can query the room's player state and
 * reach the widget's own method; a page created after unloading gets a JSON null for that state. A
 * second test opens a live room screen for a signed-in user and checks that a page's
 * videoTalkInvite call ends with the local link-mic server marking the viewer as invited. A shared
 * helper runs one bridge call and requires exactly one answer.
 */
package com.bytedance.android.live.browser.jsbridge.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.HostViewers;
import com.bytedance.android.live.browser.webview.WebViewHolder;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.google.gson.JsonObject;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's bridge widget, filled by the browser component: while it is loaded the room's pages have
 * its method and read the room's player state; unloaded, the state is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeSupportWidgetTest {
    @Rule
    public final HostViewers host = new HostViewers();

    @Test
    public void theRoomsPagesReadThePlayerStateWhileTheWidgetIsLoaded() throws Exception {
        DataCenter dataCenter = new DataCenter();
        // The false that stateQuery reports for is_portrait below comes from this data-center
        // entry.
        dataCenter.put("data_is_portrait", false);
        WidgetHost room = new WidgetHost(dataCenter);
        BrowserServiceImpl service = BrowserServiceImpl.getInstance();

        BridgeSupportWidget widget = room.load(BridgeSupportWidget.class);
        // the component's one bridge and state registry
        assertSame(service.getJsBridgeService(), widget.jsBridgeService);
        // The page is created only after the widget has loaded.
        WebViewHolder page = service.createWebViewRecord(room.activity, null);
        JsonObject states = (JsonObject) call(page, "stateQuery", new JSONObject().put("keys", new JSONArray().put("player_setting")));
        assertFalse(states.getAsJsonObject("player_setting").get("is_portrait").getAsBoolean());
        // the widget's own method: without a room id the call fails
        assertTrue(call(page, "gotoLive", new JSONObject()) instanceof Throwable);

        // After unloading, a newly created page reads player_setting as JSON null, not the earlier
        // value.
        room.widgets.unload(widget);
        JsonObject after = (JsonObject) call(service.createWebViewRecord(room.activity, null), "stateQuery",
                new JSONObject().put("keys", new JSONArray().put("player_setting")));
        assertTrue(after.get("player_setting").isJsonNull());
    }

    @Test
    public void aRoomPagesVideoTalkInviteReachesTheAdminsObserverWhichInvitesTheViewer() throws Exception {
        OpenPlatformServer server = LiveRoomFragmentTest.server();
        // Seeds room 9640 on the local link-mic server with viewer 641 under the sec id sec-641,
        // which the invite below names.
        server.linkMic.addViewer(9640, 641, "sec-641", "Ann");
        // a signed-in viewer, a manager of the room, opens it
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(7);
        // The user service is registered before the room opens so the screen sees the signed-in
        // user from the start.
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        try {
            // Opens room 9640, the same room the viewer was seeded into.
            LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(9640, "Talk", "anchor", 4));
            WebViewHolder page = BrowserServiceImpl.getInstance().createWebViewRecord(screen.requireActivity(), null);
            // The uid and sec uid are both sent as strings; the server's link status is then read
            // by the sec uid.
            call(page, "videoTalkInvite", new JSONObject().put("target_uid", "641").put("sec_target_uid", "sec-641"));
            // The invite reaches the server later than the call returns, so the test waits for the
            // status before asserting it.
            LinkTestRoom.await(() -> server.linkMic.linkStatus(9640, "sec-641") == LinkMicRooms.INVITED);
            assertEquals(LinkMicRooms.INVITED, server.linkMic.linkStatus(9640, "sec-641"));
        } finally {
            // Runs in finally so the cleanup happens even when an assertion above fails.
            new LiveRoomFragmentTest().noServices();
        }
    }

    /**
     * Calls the method through the page's bridge with no Android context, collecting success and
     * failure in one list.
     */
    private static Object call(WebViewHolder page, String method, JSONObject params) throws Exception {
        List<Object> answers = new ArrayList<>();
        page.getJsBridge().bridge().call(method, params, new BridgeContext(null, "https://host.test/p", (e, d) -> { }),
                new AbstractJsMethod.Callback() {
                    public void onResult(Object result) { answers.add(result); }
                    public void onFailure(Throwable error) { answers.add(error); }
                });
        // Requires exactly one answer by the time the call returns; an answer delivered later
        // would leave the list empty and fail here.
        assertEquals(1, answers.size());
        return answers.get(0);
    }
}
