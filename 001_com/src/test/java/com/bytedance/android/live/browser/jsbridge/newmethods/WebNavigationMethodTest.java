/*
 * Tests the web navigation and pull-down-close bridge methods by calling them directly instead of
 * through a page's bridge. A shared helper passes a fresh BridgeContext and a callback that writes
 * the latest result or failure into one field; navigate then reads that field as the JSON answer.
 * The web view's history comes from the Robolectric shadow, so back moves are counted on the
 * shadow and no pages are loaded.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.bytedance.android.live.browser.jsbridge.event.SetPullDownCloseEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;

import io.reactivex.observers.TestObserver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** The page's web navigation call moves the web view through its history and answers with where it can go. */
@RunWith(RobolectricTestRunner.class)
public class WebNavigationMethodTest {
    /**
     * Holds only the latest answer, and each call overwrites it, so it must be read right after
     * the call it belongs to.
     */
    private Object answer;

    /**
     * The helper is generic in the params type so it serves both the JSONObject navigation method
     * and the typed pull-down params.
     */
    private <P> void call(AbstractJsMethod<P, ?> method, P params) throws Exception {
        method.call(params, new BridgeContext(RuntimeEnvironment.getApplication(), "https://host.test/a", (e, d) -> { }),
                new AbstractJsMethod.Callback() {
                    @Override
                    public void onResult(Object result) {
                        answer = result;
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        answer = error;
                    }
                });
    }

    private JSONObject navigate(WebView webView, String type) throws Exception {
        // If the call failed, the field holds a Throwable and the cast on the next line throws
        // ClassCastException.
        call(new WebNavigationMethod(webView), new JSONObject().put("type", type));
        return (JSONObject) answer;
    }

    @Test
    public void backMovesThroughTheHistoryAndTheAnswerSaysWhereThePageCanGo() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // Two entries leave the view at b with a before it, so going back is possible exactly
        // once.
        shadow.pushEntryToHistory("https://host.test/a");
        shadow.pushEntryToHistory("https://host.test/b");

        // status only reports; the zero goBack count shows it moved nothing.
        JSONObject status = navigate(webView, "status");
        assertEquals(1, status.getInt("code"));
        assertTrue(status.getJSONObject("data").getBoolean("canGoBack"));
        assertEquals(0, shadow.getGoBackInvocations());

        JSONObject back = navigate(webView, "back");
        assertEquals(1, back.getInt("code"));
        assertEquals(1, shadow.getGoBackInvocations());
        // After one back the view is at a, the first entry, so it can no longer go back.
        assertFalse(back.getJSONObject("data").getBoolean("canGoBack"));
    }

    @Test
    public void anUnknownCallNavigatesNothingAndWithoutAWebViewNothingCanBeDone() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        ShadowWebView shadow = Shadows.shadowOf(webView);
        shadow.pushEntryToHistory("https://host.test/a");
        shadow.pushEntryToHistory("https://host.test/b");
        // An unknown type such as reload answers code 0 and leaves the history untouched.
        assertEquals(0, navigate(webView, "reload").getInt("code"));
        assertEquals(0, shadow.getGoBackInvocations());

        // With a null web view the call still answers code 1, and both moves are reported as
        // false.
        JSONObject none = navigate(null, "back");
        assertEquals(1, none.getInt("code"));
        assertFalse(none.getJSONObject("data").getBoolean("canGoBack"));
        assertFalse(none.getJSONObject("data").getBoolean("canGoForward"));
    }

    @Test
    public void pullDownCloseIsPostedAndDefaultsToZero() throws Exception {
        TestObserver<SetPullDownCloseEvent> events = EventBus.getInstance().register(SetPullDownCloseEvent.class).test();
        PullDownCloseMethod.PullDownCloseParams on = new PullDownCloseMethod.PullDownCloseParams();
        // Only the first params object is given a value; the second is left unset to show that the
        // default is 0.
        on.setPullDownClose(1);

        call(new PullDownCloseMethod(), on);
        call(new PullDownCloseMethod(), new PullDownCloseMethod.PullDownCloseParams());

        // assertValues compares in order using equals, so the event for 1 must come before the
        // event for 0, and events must compare by their value.
        events.assertValues(new SetPullDownCloseEvent(1), new SetPullDownCloseEvent(0));
    }
}
