/*
 * Opens a live room with the short-term vote setting and a vote page URL, then sets the vote state
 * in the data center and follows the bar icon through it. The icon appears at state 1, a tap opens
 * a web dialog for the room's vote page, a gift message pushed into the room is handed to that
 * page, and the icon leaves at state 0. idleUntil drives the main looper between steps and fails
 * the test if its condition never holds.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The gift vote as a short-term icon (setting sti_framework_vote): it shows while the vote runs and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class VoteIconModelTest {
    @After
    public void tearDown() {
        new LiveRoomFragmentTest().noServices();
        SettingsCache.update(new JSONObject());
        ServiceManager.registerService(BrowserService.class, null);
    }

    /** Lets the main thread and the bar's plans run until {@code condition} holds. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 50 rounds of 20 ms real sleep and 200 ms of looper time, about 10 s of virtual
        // time, before the final assertion.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aRunningVoteShowsItsIconWhosePageGetsTheRoomsGifts() throws Exception {
        SettingsCache.update(new JSONObject("{\"sti_framework_vote\": true,"
                + " \"live_vote_config\": {\"enable\": 1, \"url\": \"https://vote.example/page\"}}"));
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7031, "Vote", "anchor", 10));
        FrameLayout bar = fragment.getView().findViewById(R.id.short_term_icon_layout);
        // the top row leaves its vote entry out
        assertEquals(null, fragment.getView().findViewById(R.id.vote_entry));
        assertEquals(0, bar.getChildCount());

        // State 1 starts the vote; the icon follows this data center value, with no message
        // pushed.
        fragment.dataCenter.put("data_vote_state", 1);
        idleUntil(() -> bar.getChildCount() == 1);

        // a tap opens the vote page of the room
        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WebDialogFragment page = null;
        for (androidx.fragment.app.Fragment shown : fragment.getActivity().getSupportFragmentManager().getFragments()) {
            page = shown instanceof WebDialogFragment ? (WebDialogFragment) shown : page;
        }
        // Start and end are checked separately, so other query parameters may sit between the
        // anchor and room ids.
        assertTrue(page.getUrl().startsWith("https://vote.example/page?anchor_id=42") && page.getUrl().endsWith("&room_id=7031"));

        // a gift sent in the room reaches the page
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        // The gift message comes from hand-built bytes through the adapter registered for its
        // class; the page must then hold gift id 9.
        new ProtoAdapterRegistry().registerAdapters(decoders);
        fragment.messageManager.insertMessage((GiftMessage3) decoders.get(GiftMessage3.class).decode(new ProtoReader(
                new ProtoWire().varint(2, 9L).varint(3, 1L).varint(4, 1).message(7, new ProtoWire().varint(1, 5L).string(3, "Alice")).bytes())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The page's private parameters map is read by reflection; its H5_commonMessage entry
        // holds the JSON the page received for the gift.
        java.lang.reflect.Field parameters = WebDialogFragment.class.getDeclaredField("parameters");
        parameters.setAccessible(true);
        JSONObject ballot = (JSONObject) ((Map<?, ?>) parameters.get(page)).get("H5_commonMessage");
        assertEquals(9L, ballot.getLong("gift_id"));

        // the vote ends: the icon goes
        fragment.dataCenter.put("data_vote_state", 0);
        // Setting state 0 ends the vote, and the icon must be removed within idleUntil's rounds.
        idleUntil(() -> bar.getChildCount() == 0);
    }
}
