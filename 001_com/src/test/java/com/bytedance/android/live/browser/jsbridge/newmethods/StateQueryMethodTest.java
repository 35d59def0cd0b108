/*
 * Checks the "stateQuery" bridge method. Given a JSON array of keys, it answers with one Gson
 * JsonObject that has an entry for each key. "network" maps to an object with available (1 or 0)
 * and type (the lowercase name of NetworkUtils' type enum). The expected values are computed
 * through NetworkUtils, so the test matches whatever network Robolectric's device reports. An
 * unknown key maps to JSON null. HostViewers supplies the host services, and the page comes from
 * BrowserServiceImpl.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.HostViewers;
import com.bytedance.android.live.browser.webview.WebViewHolder;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;
import com.bytedance.common.utility.NetworkUtils;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A page asks its web view's bridge for states by key: each known key answers its current value. */
@RunWith(RobolectricTestRunner.class)
public class StateQueryMethodTest {
    @Rule
    public final HostViewers host = new HostViewers();
    @Test
    public void aPageReadsTheNetworkStateAndAnUnknownKeyAnswersNull() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewHolder page = new BrowserServiceImpl().createWebViewRecord(activity, null);
        // Both callback paths append, so a failure would reach the cast below as a Throwable and
        // fail there.
        List<Object> answers = new ArrayList<>();
        JSONObject query = new JSONObject().put("keys", new JSONArray().put("network").put("no_such_state"));

        page.getJsBridge().bridge().call("stateQuery", query, new BridgeContext(activity, "https://host.test/p", (e, d) -> { }),
                new AbstractJsMethod.Callback() {
                    public void onResult(Object result) { answers.add(result); }
                    public void onFailure(Throwable error) { answers.add(error); }
                });

        // The answer is read with no looper idle in between, so the test expects it to arrive
        // during call.
        JsonObject states = (JsonObject) answers.get(0);
        JsonObject network = states.getAsJsonObject("network");
        // the device's network as the app sees it
        assertEquals(NetworkUtils.isNetworkAvailable(activity) ? 1 : 0, network.get("available").getAsInt());
        // Locale.ROOT keeps the lowercasing independent of the device's default locale.
        assertEquals(NetworkUtils.getNetworkType(activity).name().toLowerCase(Locale.ROOT), network.get("type").getAsString());
        // The unknown key must be present with a JSON null value, not left out of the answer.
        assertTrue(states.get("no_such_state").isJsonNull());
    }
}
