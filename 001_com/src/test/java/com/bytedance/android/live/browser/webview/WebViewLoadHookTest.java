/*
 * Loads two urls into a page from the browser service and counts ExceptionLogger log entries. An
 * https url logs nothing. An sslocal url logs one entry whose exception message names the url, and
 * it still becomes the web view's last loaded url. The log is cleared after the page is created so
 * only the two loads' own entries are counted.
 */
package com.bytedance.android.live.browser.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.HostViewers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A page's url goes through the load hook: one of no web scheme is reported, and every one still loads. */
@RunWith(RobolectricTestRunner.class)
public class WebViewLoadHookTest {
    @Rule
    public final HostViewers host = new HostViewers();

    @Test
    public void aPageOfAnUnknownSchemeIsReportedAndStillLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewHolder page = new BrowserServiceImpl().createWebViewRecord(activity, null);
        ShadowLog.clear();

        page.loadUrl("https://host.test/live/help");
        // Checking between the loads ensures the single entry found later can only come from the
        // sslocal url.
        assertTrue(ShadowLog.getLogsForTag("ExceptionLogger").isEmpty());
        page.loadUrl("sslocal://webcast_room?room_id=1");

        // The hook reports the url but does not stop it from reaching the web view.
        assertEquals("sslocal://webcast_room?room_id=1", shadowOf(page.getWebView2()).getLastLoadedUrl());
        assertEquals(1, ShadowLog.getLogsForTag("ExceptionLogger").size());
        assertTrue(ShadowLog.getLogsForTag("ExceptionLogger").get(0).throwable.getMessage().contains("sslocal://webcast_room"));
    }
}
