/*
 * Sets the debug banner setting, registers a browser service, and gives the helper's server a
 * top-right banner for the room it then opens. The test checks that the static container inside
 * the banner holds a WebView that loaded the debug page. The after method empties the setting,
 * unregisters the browser, and clears the helper's services so that later room tests see none of
 * this setup.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** With a debug banner page set, the portrait room shows it in the top-right banner's place once the room's banners come. */
@RunWith(RobolectricTestRunner.class)
public class DebugTopRightBannerWidgetTest {
    @After
    public void noServices() {
        LiveConfigSettingKeys.LIVE_DEBUG_BANNER_URL.setValue("");
        ServiceManager.registerService(BrowserService.class, null);
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void theDebugBannerPageLoadsInTheTopRightBannersPlace() throws Exception {
        LiveConfigSettingKeys.LIVE_DEBUG_BANNER_URL.setValue("https://debug.example/banner.html");
        // the live SDK's start registers its browser (LiveService$$livehybridimpl)
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        // A server banner is given as well, since the debug page is expected only once the room's
        // banners arrive.
        LiveRoomFragmentTest.server().roomBanners.setBanner(7032, "top_right", 13, "Rank",
                "https://static.example/rank.png", "sslocal://webcast_webview?url=rank");
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7032, "Debug", "debug", 10));

        ViewGroup banner = fragment.getView().findViewById(R.id.banner_container);
        ViewGroup page = banner.findViewById(R.id.static_container);
        // Polls up to 100 times with a 50 ms sleep and a looper drain, about five seconds, until
        // the page container gains a child.
        for (int i = 0; i < 100 && page.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, page.getVisibility());
        // The child is cast to WebView only after this check, so a different view fails the assert
        // instead of throwing.
        assertTrue(page.getChildAt(0) instanceof WebView);
        assertEquals("https://debug.example/banner.html",
                Shadows.shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
    }
}
