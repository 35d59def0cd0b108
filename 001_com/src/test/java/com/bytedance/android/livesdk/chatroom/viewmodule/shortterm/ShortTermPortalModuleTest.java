/*
 * Tests the short-term bar's portal module in a live room. The invite helper decodes a portal
 * message from hand-built wire bytes, feeds it to the room's message manager and waits for the
 * bar's icon. The three tests then check three things: the invitation page and its click ping; the
 * reward wait, which binding a module triggers only when the viewer's entry portal matches; and
 * the portal gift flag, which the room clears while the invitation shows. Server pings come from
 * the test server, and the portal state comes from the room's portal view model.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragment;
import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.WidgetRegistry;
import com.bytedance.android.livesdk.chatroom.model.PortalState;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.PortalMessage;
import com.bytedance.android.livesdk.viewmodel.PortalViewModel;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.ugc.live.sdk.message.data.IMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The portal in the short-term bar: a portal invitation pushed to the room shows its icon, a tap opens the invitation
 * page; a pending invitation's reward is waited for only where the viewer came through its portal.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortTermPortalModuleTest {
    @After
    public void tearDown() {
        // Clears the browser service, which only the first test registers.
        ServiceManager.registerService(BrowserService.class, null);
        new LiveRoomFragmentTest().noServices();
    }

    /** The room's message manager gets an invitation: lucky money 5 that Ann sent through {@code portalId}, to be taken within 10 s. */
    private static void invite(LiveRoomFragment fragment, long portalId) throws Exception {
        // The registry fills this map from message class to decoder; the portal message's decoder
        // turns the bytes below into the message object.
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // The bytes carry the portal id given as the argument, so each test's invitation can be
        // matched to its pings by that id.
        fragment.messageManager.insertMessage((IMessage) decoders.get(PortalMessage.class).decode(new ProtoReader(new ProtoWire()
                .varint(2, portalId).message(4, new ProtoWire().varint(1, 10).varint(2, 5)
                        .message(3, new ProtoWire().varint(1, 3).string(3, "Ann"))).bytes())));
        // Waits up to 50 rounds of 20 ms real sleep and 200 ms looper time for the bar to show an
        // icon; it does not assert, leaving that to the callers.
        for (int i = 0; i < 50 && ((FrameLayout) fragment.getView().findViewById(R.id.short_term_icon_layout)).getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void anInvitationShowsTheIconWhichOpensTheInvitationPage() throws Exception {
        SettingsCache.update(new JSONObject("{\"sti_framework_portal\": true, \"portal_invitation_uri\": \"https://portal.example/invite\"}"));
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7210, "Portal", "anchor", 10));
        FrameLayout bar = fragment.getView().findViewById(R.id.short_term_icon_layout);
        assertEquals(0, bar.getChildCount());

        invite(fragment, 88);
        assertEquals(1, bar.getChildCount());

        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WebDialogFragment page = null;
        for (androidx.fragment.app.Fragment shown : fragment.getActivity().getSupportFragmentManager().getFragments()) {
            page = shown instanceof WebDialogFragment ? (WebDialogFragment) shown : page;
        }
        // The page is the configured URI as it stands, with no room query appended, unlike the
        // card and vote pages.
        assertEquals("https://portal.example/invite", page.getUrl());
        // The server logs the click with the portal id and the room id.
        assertTrue(LiveRoomFragmentTest.server().portals.pings().contains("CLICK_INVITATION 88 7210"));
    }

    @Test
    public void aPendingInvitationIsResumedOnlyWhereTheViewerCameThroughItsPortal() throws Exception {
        SettingsCache.update(new JSONObject("{\"sti_framework_portal\": true}"));
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7211, "Portal", "anchor", 10));
        invite(fragment, 89);
        // The test server is told that portal 89's reward opens in 30 s, the countdown checked at
        // the end.
        LiveRoomFragmentTest.server().portals.send(89, 30);
        // Looks up the room context kept for this data center and room id; its short-term
        // framework is the registry the room binds its icons in.
        RoomContext room = RoomContext.Companion.getOrCreate(fragment.dataCenter, 7211);
        WidgetRegistry icons = room.getShortTermIconFramework().getValue();

        // the bar's portal module as the room binds it on its next load, the viewer having come through another portal
        fragment.dataCenter.put("data_from_portal_id", 87L);
        // The entry portal is put before the module is built and bound; with 87 against the
        // invitation's 89, no reward wait may be sent.
        icons.bindWidget(new ShortTermPortalModule(fragment.dataCenter), "through portal 87");
        // Runs only the main-looper work already due, without moving the clock, so the
        // invitation's 10 s window is not used up.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LiveRoomFragmentTest.server().portals.pings().contains("WAIT_REWARD 89 7211"));

        // through the invitation's portal: the module waits for the reward, which the server says opens in 30 s
        fragment.dataCenter.put("data_from_portal_id", 89L);
        icons.bindWidget(new ShortTermPortalModule(fragment.dataCenter), "through portal 89");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LiveRoomFragmentTest.server().portals.pings().contains("WAIT_REWARD 89 7211"));
        PortalState state = ((PortalViewModel) room.getPortalViewModel().getValue()).getCurrentState();
        // The reward state's countdown is the 30 s the server answered.
        assertEquals(30, ((PortalState.RewardState) state).getCountDown());
    }

    @Test
    public void portalGiftsAreBlockedOnlyWhileTheInvitationShows() throws Exception {
        SettingsCache.update(new JSONObject("{\"sti_framework_portal\": true}"));
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7212, "Portal", "anchor", 10));
        invite(fragment, 90);
        // The default passed to get is TRUE, so only a stored false passes: the invitation blocks
        // portal gifts while it shows.
        assertEquals(Boolean.FALSE, fragment.dataCenter.get("data_allow_send_portal_gift", Boolean.TRUE));

        // the invitation's 10 s run out and the portal is idle again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // Twelve seconds of looper time exceed the invitation's 10 s, so the portal state should
        // have gone back to idle.
        RoomContext room = RoomContext.Companion.getOrCreate(fragment.dataCenter, 7212);
        assertTrue(((PortalViewModel) room.getPortalViewModel().getValue()).getCurrentState() instanceof PortalState.IdleState);
        // The default here is FALSE, so the check passes only if the room stored true once the
        // portal went idle.
        assertEquals(Boolean.TRUE, fragment.dataCenter.get("data_allow_send_portal_gift", Boolean.FALSE));
    }
}
