/*
 * Opens a live room with the short-term setting and a popularity card page URL, registers a
 * browser service and pushes a popularity card message whose end time is ten minutes ahead. It
 * checks that the bar gains one icon and that a tap opens a web dialog whose URL is the configured
 * page with the anchor and room ids appended.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragment;
import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.PopularCardMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The popularity card: with the short-term bar on, a running card pushed to the room shows its icon in the short-term bar, a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PopularCardViewModuleTest {
    @After
    public void tearDown() {
        new LiveRoomFragmentTest().noServices();
        SettingsCache.update(new JSONObject());
        ServiceManager.registerService(BrowserService.class, null);
    }

    @Test
    public void aRunningCardShowsItsIconWhichOpensTheCardPage() throws Exception {
        SettingsCache.update(new JSONObject("{\"sti_framework_vote\": true, \"live_popularity_card_url\": \"https://card.example/page\"}"));
        // Registered so the tap has a browser service to open the page with; the tear-down clears
        // it again.
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7032, "Card", "anchor", 10));
        FrameLayout bar = fragment.getView().findViewById(R.id.short_term_icon_layout);
        assertEquals(0, bar.getChildCount());

        PopularCardMessage card = new PopularCardMessage();
        card.popularCardInfo = new PopularCardMessage.PopularCardInfo();
        // End time is in epoch seconds: now plus 600, so the card is still running while the test
        // waits.
        card.popularCardInfo.endTime = System.currentTimeMillis() / 1000 + 600;
        fragment.messageManager.insertMessage(card);
        // Up to 50 rounds of 20 ms real sleep and 200 ms of looper time, stopping once the icon
        // appears.
        for (int i = 0; i < 50 && bar.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(1, bar.getChildCount());

        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Keeps the last web dialog among the shown fragments; if none was shown, page stays null
        // and the assertion below throws.
        WebDialogFragment page = null;
        for (androidx.fragment.app.Fragment shown : fragment.getActivity().getSupportFragmentManager().getFragments()) {
            page = shown instanceof WebDialogFragment ? (WebDialogFragment) shown : page;
        }
        // The URL is the failure message, so a mismatch prints what was actually opened.
        assertTrue(page.getUrl(), page.getUrl().startsWith("https://card.example/page?anchor_id=42&room_id=7032"));
    }
}
