/*
 * Shows web dialogs under Robolectric and checks them from outside. The tests cover the loaded
 * page and three answered bridge calls, the close button, recreation along with the activity, and
 * pull-down dragging with its logged events. Dialogs are opened either by the live feature
 * activity from an intent extra or by the browser service's dialog builder. The main looper is
 * idled after showing so the dialog and its page exist before they are read. All bridge answers go
 * through page() into one list in call order, so each assertion reads its answer by index.
 */
package com.bytedance.android.live.browser.webview.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.jsbridge.HostViewers;
import com.bytedance.android.live.browser.jsbridge.JsBridgeContext;
import com.bytedance.android.live.browser.jsbridge.event.SendJsEvent;
import com.bytedance.android.live.browser.webview.BrowserWebView;
import com.bytedance.android.live.misc.LiveService$$livehybridimpl;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;
import com.example.host.LiveFeatureActivity;

import io.reactivex.observers.TestObserver;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The host opens a web dialog: its page loads, and the page's calls through the bridge are answered. */
@RunWith(RobolectricTestRunner.class)
public class WebDialogFragmentTest {
    @Rule
    public final HostViewers host = new HostViewers();
    /**
     * JUnit creates a new test instance for each test method, so the list starts empty in each
     * test; in the first test, indexes 0, 1 and 2 follow the order of the calls.
     */
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void theDialogsPageLoadsAndItsBridgeAnswersThePage() throws Exception {
        // what the live SDK's start registers (the host's part: the rule)
        LiveService$$livehybridimpl.registerService();
        String url = "https://host.test/live/help?x=1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_WEB_DIALOG, url);
        LiveFeatureActivity activity = Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup().get();
        // Idling lets the activity finish showing the dialog before the fragment is looked up.
        ShadowLooper.idleMainLooper();

        // The activity shows the dialog under the tag web_dialog, which the other tests also use.
        WebDialogFragment dialog = (WebDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("web_dialog");
        assertTrue(dialog.isShowing());
        BrowserWebView webView = ((TTLiveBrowserFragment) dialog.hybridFragment).getWebView();
        // The url is loaded exactly as given, including its query.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        JsBridgeContext bridge = webView.getJsBridge();
        // The context's event sink drops events; only the answers given to the callback are
        // checked.
        BridgeContext call = new BridgeContext(activity, url, (event, data) -> { });
        bridge.bridge().call("webNavigation", new JSONObject().put("type", "status"), call, page());
        JSONObject navigation = (JSONObject) answers.get(0);
        assertEquals(1, navigation.getInt("code"));
        // A newly opened dialog page has no history, so it cannot go back.
        assertEquals(false, navigation.getJSONObject("data").getBoolean("canGoBack"));

        // The observer subscribes before the call so it catches the event that sendJsEvent posts.
        TestObserver<SendJsEvent> events = EventBus.getInstance().register(SendJsEvent.class).test();
        JSONObject params = new JSONObject().put("eventName", "refresh");
        bridge.bridge().call("sendJsEvent", params, call, page());
        // sendJsEvent answers null, which page() records as the string "answered".
        assertEquals("answered", answers.get(1));
        // JSONObject does not override equals, so this passes only if the event holds the exact
        // object that was sent.
        assertEquals(params, events.values().get(0).params);

        // statusEvent needs "status": without it the call is refused
        bridge.bridge().call("statusEvent", new JSONObject(), call, page());
        // The missing status field shows up as a JSONException passed to onFailure.
        assertTrue(answers.get(2) instanceof JSONException);
        assertTrue(ServiceManager.getService(BrowserService.class) != null);
    }

    @Test
    public void aDialogAskedWithItsCloseButtonClosesWhenItIsTapped() {
        LiveService$$livehybridimpl.registerService();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseWebDialogFragment dialog = ServiceManager.getService(BrowserService.class)
                .buildWebDialog("https://host.test/live/help").setShowClose(true).build();
        dialog.show(activity.getSupportFragmentManager(), "web_dialog");
        ShadowLooper.idleMainLooper();

        dialog.getView().findViewById(R.id.web_dialog_close).performClick();
        ShadowLooper.idleMainLooper();
        // A null lookup shows the dialog was removed from the fragment manager, not just hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("web_dialog"));
    }

    @Test
    public void aDialogRecreatedWithItsActivityHoldsOnlyItsNewPage() {
        LiveService$$livehybridimpl.registerService();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ServiceManager.getService(BrowserService.class).buildWebDialog("https://host.test/live/help").build()
                .show(controller.get().getSupportFragmentManager(), "web_dialog");
        ShadowLooper.idleMainLooper();

        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog under its tag.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        WebDialogFragment dialog = (WebDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("web_dialog");
        // The restored dialog must hold exactly one child fragment, its current hybrid fragment; a
        // page kept from before recreation would make two.
        assertEquals(Collections.singletonList(dialog.hybridFragment), dialog.getChildFragmentManager().getFragments());
    }

    @Test
    public void aPanelPulledDownSettlesBackOrClosesAndReportsWhich() {
        List<String> logged = new ArrayList<>();
        // The stub records each event as its name and event_page entry joined by a colon, for
        // example drop_drag:panel_page.
        ServiceManager.registerService(IHostLog.class, (IHostLog) (event, map) -> logged.add(event + ":" + map.get("event_page")));
        try {
            LiveService$$livehybridimpl.registerService();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            BaseWebDialogFragment dialog = ServiceManager.getService(BrowserService.class)
                    .buildWebDialog("https://host.test/live/help").setHeight(200).setPullDownClose(true).build();
            dialog.show(activity.getSupportFragmentManager(), "web_dialog");
            ShadowLooper.idleMainLooper();

            // No idle is needed here: the small drag is logged while its touch events are handled.
            drag(dialog.getView(), 20);
            assertEquals(Arrays.asList("drop_drag:panel_page"), logged);
            assertTrue(dialog.isShowing());

            drag(dialog.getView(), 400);
            // Idling lets the close finish removing the dialog before the fragment lookup.
            ShadowLooper.idleMainLooper();
            assertEquals(Arrays.asList("drop_drag:panel_page", "drop_close:panel_page"), logged);
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("web_dialog"));
        } finally {
            // The log stub is removed in finally so a failed assertion does not leave it in place
            // for other tests.
            ServiceManager.registerService(IHostLog.class, null);
        }
    }

    /** A finger put on the panel, moved down by dy px and lifted. */
    private static void drag(View panel, float dy) {
        // All three events share t as their down time, and their event times step by 10 ms so they
        // arrive in order.
        long t = SystemClock.uptimeMillis();
        // The finger starts at (100, 10); the move and the lift both go straight down to y = 10 +
        // dy, with x unchanged.
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 10 + dy, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
    }

    /** The page's side of a call: what the native method answered, a failure as its error. */
    private AbstractJsMethod.Callback page() {
        // Each call gets a new callback, and all of them write to the shared list; a null result
        // is stored as "answered" so it still takes a slot and keeps the indexes aligned.
        return new AbstractJsMethod.Callback() {
            public void onResult(Object result) { answers.add(result != null ? result : "answered"); }
            public void onFailure(Throwable error) { answers.add(error); }
        };
    }
}
