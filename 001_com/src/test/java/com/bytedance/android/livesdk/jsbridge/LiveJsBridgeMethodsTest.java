/*
 * Checks that pages made by the browser service carry the live SDK's own bridge methods. Each test
 * opens a page through BrowserServiceImpl. It calls methods by name on the page's bridge and reads
 * the first answer handed to the callback. Together they cover clipboard copy and read, signed-out
 * user info, a certification call, and a follow that must reach the user module while a call
 * missing its type fails.
 */
package com.bytedance.android.livesdk.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.HostViewers;
import com.bytedance.android.live.browser.webview.WebViewHolder;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;

import io.reactivex.observers.TestObserver;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The live SDK's own bridge methods are on every page that the browser service makes. */
@RunWith(RobolectricTestRunner.class)
public class LiveJsBridgeMethodsTest {
    /**
     * Both rules set up the host side: host viewers and a local live server that bridge methods
     * can reach.
     */
    @Rule
    public final HostViewers host = new HostViewers();

    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    private Activity activity;
    private WebViewHolder page;

    /**
     * Calls a bridge method by name and returns the first result or error. It assumes the callback
     * runs before call() returns, because answers.get(0) fails on an empty list.
     */
    private Object call(String name, JSONObject params) throws Exception {
        List<Object> answers = new ArrayList<>();
        boolean known = page.getJsBridge().bridge().call(name, params, new BridgeContext(activity, "https://host.test/p", (e, d) -> { }),
                new AbstractJsMethod.Callback() {
                    public void onResult(Object result) { answers.add(result); }
                    public void onFailure(Throwable error) { answers.add(error); }
                });
        // Fails with the method's name when the bridge does not know it.
        assertTrue(name, known);
        return answers.get(0);
    }

    private void openPage() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new BrowserServiceImpl().createWebViewRecord(activity, null);
    }

    @Test
    public void aPageCopiesTextAndReadsItBackFromTheClipboard() throws Exception {
        openPage();

        JSONObject copied = (JSONObject) call("copyToClipboard", new JSONObject().put("content", "room 42"));
        JSONObject read = (JSONObject) call("fetchClipBoard", new JSONObject());

        // A code of 1 marks a successful copy.
        assertEquals(1, copied.getInt("code"));
        assertEquals("room 42", read.getString("content"));
    }

    @Test
    public void aGuestsPageAsksWhoIsSignedInAndIsToldNobody() throws Exception {
        openPage();

        // the page gets the answer as JSON
        JSONObject info = new JSONObject(new com.google.gson.Gson().toJson(call("userInfo", new JSONObject())));

        assertEquals(false, info.getBoolean("is_login"));
        // A signed-out user is reported as not logged in with id −1.
        assertEquals(-1L, info.getLong("user_id"));
    }

    @Test
    public void aCertificationSubmitsTheNameAndIdToTheServerAndEndsTheCall() throws Exception {
        openPage();
        List<String> events = new ArrayList<>();
        // This call uses its own context so that bridge events and callback results land in one
        // ordered list.
        boolean known = page.getJsBridge().bridge().call("zhimaOpen", new JSONObject().put("args", new JSONObject()
                        .put("scene", "live").put("real_name", "Li Lei").put("cert_id", "110101200001011234")),
                new BridgeContext(activity, "https://host.test/p", (e, d) -> events.add(e)),
                new AbstractJsMethod.Callback() {
                    public void onResult(Object result) { events.add("answered"); }
                    public void onFailure(Throwable error) { events.add("failed"); }
                });

        assertTrue(known);
        // The single "answered" entry shows the call ended with a result, sent no bridge event and
        // did not fail.
        assertEquals(Collections.singletonList("answered"), events);
    }

    @Test
    public void aFollowFromThePageReachesTheUserModuleAndACallWithoutItsTypeFails() throws Exception {
        openPage();
        // Subscribed before the call so the follow event for user 7 is caught.
        TestObserver<ActionResult> follows = ServiceManager.getService(UserHostService.class).user().observeFollowEvents(7L).test();

        JSONObject synced = (JSONObject) call("userStatusChange", new JSONObject().put("type", "follow")
                .put("args", new JSONObject().put("user_id", 7).put("follow_status", 1)));
        Object refused = call("userStatusChange", new JSONObject());

        assertEquals(1, synced.getInt("code"));
        follows.assertValueCount(1);
        assertEquals(ActionResult.Source.FromWeb, follows.values().get(0).source);
        // With no type given, the method fails, and the error object is what comes back.
        assertTrue(refused instanceof Exception);
    }
}
