/*
 * Tests the host's promotion service, which appears in ServiceManager once setUp registers
 * LiveHostServiceImpl. setUp points the "live.domain" system property at the local open platform
 * server, and tearDown puts the earlier value back. The first test has the server offer an entry
 * for one anchor and checks the answers for two anchors. The second test clicks the share panel's
 * promotion item for a room with a badge entry and checks the page opened and the click event
 * logged.
 */
package com.ss.android.ugc.aweme.live.hostbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.bytedance.android.live.base.model.badge.Badge;
import com.bytedance.android.live.base.model.douplus.DouPlusEntryInfo;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.android.livesdkapi.douplus.DouPlusService;
import com.ss.android.ugc.aweme.live.livehostimpl.LiveHostServiceImpl;
import com.ss.android.ugc.aweme.live.share.AudioFocusController;
import com.ss.android.ugc.aweme.sharer.ui.SharePackage;

import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The host's promotion (Dou+) service that its live module registers: a room's entry from the server, and the share panel's item. */
@RunWith(RobolectricTestRunner.class)
public class HostDouPlusServiceTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();
    /**
     * The earlier value of the property, or null when it was unset.
     */
    private String domain;
    /** The services registered before the test: the host's registers many, put back after. */
    private final Map<Class<?>, Object> services = com.bytedance.android.live.service.ServiceManagerTest.registered();

    @Before
    public void setUp() {
        domain = System.getProperty("live.domain");
        System.setProperty("live.domain", OpenPlatformServer.start().getBaseUrl().replaceFirst("^https?://", ""));
        // The test reads DouPlusService from ServiceManager without registering it itself, so it
        // comes from this host service's start; tearDown removes it.
        ServiceManager.registerService(IHostService.class, new LiveHostServiceImpl(null));
    }

    @After
    public void tearDown() {
        // System.setProperty throws on a null value, so an unset property is cleared instead of
        // set.
        if (domain == null) {
            System.clearProperty("live.domain");
        } else {
            System.setProperty("live.domain", domain);
        }
        ServiceManager.registerService(IHostService.class, null);
        ServiceManager.registerService(DouPlusService.class, null);
        ServiceManager.registerService(IHostLog.class, null);
        com.bytedance.android.live.service.ServiceManagerTest.restore(services);
    }

    @Test
    public void anOfferedAnchorsRoomShowsTheEntryAndAnotherDoesNot() {
        // The server offers this schema for anchor "sec-71" only.
        OpenPlatformServer.start().douPlus.offer("sec-71", "sslocal://douplus_page?from=live");
        List<Object> answers = new ArrayList<>();
        DouPlusService promotion = ServiceManager.getService(DouPlusService.class);

        promotion.requestDouPlusEntry("sec-71", 0L, "live_before", answers::add);
        promotion.requestDouPlusEntry("sec-72", 0L, "live_before", answers::add);

        // Both answers are counted right after the two calls, so each callback has run before its
        // request returned, in call order.
        assertEquals(2, answers.size());
        assertTrue(((DouPlusEntryInfo) answers.get(0)).hasDouPlusEntry);
        assertEquals("sslocal://douplus_page?from=live", ((DouPlusEntryInfo) answers.get(0)).douPlusEntry);
        assertFalse(((DouPlusEntryInfo) answers.get(1)).hasDouPlusEntry);
    }

    @Test
    public void theSharePanelsPromotionItemOpensTheRoomsEntryForItsAnchorAndLogsTheClick() {
        Map<String, Map<String, String>> events = new HashMap<>();
        // Captures logged events by name, as in the host start test.
        ServiceManager.registerService(IHostLog.class, (IHostLog) events::put);
        Badge badge = new Badge();
        badge.douPlusEntry = "sslocal://douplus_page?from=live";
        RoomPayload.Builder room = RoomPayload.newBuilder().setBadge(badge);
        room.roomId = 5L;
        // Room 5 with owner 71: the owner id becomes the page's sec_anchor_id and the event's
        // anchor_id, and the room id becomes room_id.
        room.ownerId = 71L;
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // The share item builds its page link from the room's badge entry and the anchor id.
        new AudioFocusController(room.build()).onClick(activity, new SharePackage());

        Uri page = shadowOf(activity).getNextStartedActivity().getData();
        // The opened page keeps the badge link's host and gains the anchor as a query parameter.
        assertEquals("douplus_page", page.getHost());
        assertEquals("71", page.getQueryParameter("sec_anchor_id"));
        Map<String, String> click = events.get("click_live_dou_plus");
        assertEquals("share_panel", click.get("entrance_type"));
        assertEquals("5", click.get("room_id"));
        assertEquals("71", click.get("anchor_id"));
    }
}
