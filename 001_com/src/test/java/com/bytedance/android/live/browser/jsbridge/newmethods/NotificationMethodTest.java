/*
 * Checks the "notification" bridge method end to end. A call from one web view's bridge posts a
 * JsNotificationEvent that holds the very same JSONObject. It also evaluates script in the other
 * open web view that names H5_webcastNotification and carries the data. The BrowserServiceImpl
 * that creates both pages on one activity is also registered as BrowserService. HostViewers
 * supplies the host services.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.HostViewers;
import com.bytedance.android.live.browser.webview.WebViewHolder;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.event.JsNotificationEvent;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A page's notification reaches every open page (H5_webcastNotification) and the native listeners. */
@RunWith(RobolectricTestRunner.class)
public class NotificationMethodTest {
    @Rule
    public final HostViewers host = new HostViewers();

    @Test
    public void aNotificationGoesToTheOtherPagesAndTheBus() throws Exception {
        BrowserServiceImpl browser = new BrowserServiceImpl();
        ServiceManager.registerService(BrowserService.class, browser);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewHolder sender = browser.createWebViewRecord(activity, null);
        WebViewHolder other = browser.createWebViewRecord(activity, null);
        // A one-slot array lets the lambda store the event, since a lambda cannot assign a local
        // variable.
        Object[] posted = new Object[1];
        EventBus.getInstance().register(JsNotificationEvent.class).subscribe(event -> posted[0] = event);
        JSONObject data = new JSONObject().put("type", "gift_sent");

        // onFailure throws, so any bridge error fails the test. onResult is ignored because only
        // the side effects are checked.
        sender.getJsBridge().bridge().call("notification", data, new BridgeContext(activity, "https://host.test/p", (e, d) -> { }),
                new AbstractJsMethod.Callback() {
                    public void onResult(Object result) { }
                    public void onFailure(Throwable error) { throw new AssertionError(error); }
                });
        // Idling the main looper runs any posted script evaluation before it is read.
        ShadowLooper.idleMainLooper();

        // assertSame requires the event to carry the caller's own object, not an equal one.
        assertSame(data, ((JsNotificationEvent) posted[0]).data);
        // The script recorded on the other page's shadow must mention both the callback name and
        // the notification type.
        String script = shadowOf(other.getWebView2()).getLastEvaluatedJavascript();
        assertTrue(script.contains("H5_webcastNotification") && script.contains("gift_sent"));
    }
}
