package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm;

import static org.junit.Assert.assertEquals;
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
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.PortalMessage;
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

/** The portal in the short-term bar: a portal invitation pushed to the room shows its icon, a tap opens the invitation page. */
@RunWith(RobolectricTestRunner.class)
public class ShortTermPortalModuleTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(BrowserService.class, null);
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void anInvitationShowsTheIconWhichOpensTheInvitationPage() throws Exception {
        SettingsCache.update(new JSONObject("{\"sti_framework_portal\": true, \"portal_invitation_uri\": \"https://portal.example/invite\"}"));
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7210, "Portal", "anchor", 10));
        FrameLayout bar = fragment.getView().findViewById(R.id.short_term_icon_layout);
        assertEquals(0, bar.getChildCount());

        // a decoded invitation: lucky money 5 that Ann sent through portal 88, to be taken within 10 s
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        fragment.messageManager.insertMessage((IMessage) decoders.get(PortalMessage.class).decode(new ProtoReader(new ProtoWire()
                .varint(2, 88).message(4, new ProtoWire().varint(1, 10).varint(2, 5)
                        .message(3, new ProtoWire().varint(1, 3).string(3, "Ann"))).bytes())));
        for (int i = 0; i < 50 && bar.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(1, bar.getChildCount());

        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WebDialogFragment page = null;
        for (androidx.fragment.app.Fragment shown : fragment.getActivity().getSupportFragmentManager().getFragments()) {
            page = shown instanceof WebDialogFragment ? (WebDialogFragment) shown : page;
        }
        assertEquals("https://portal.example/invite", page.getUrl());
        assertTrue(LiveRoomFragmentTest.server().portals.pings().contains("CLICK_INVITATION 88 7210"));
    }
}
