/*
 * Checks two linked paths. Web views made by BrowserServiceImpl pass their subresource requests
 * through the offline-file layer, which records them. HybridDebugFragment then shows the page URL,
 * those records grouped by path, and a switch for the forced Lynx test. HostViewers registers the
 * host services the web view needs. tearDown clears the offline flag, refreshes the facade so it
 * rereads the flag, and turns the Lynx setting off again when an activity was built.
 */
package com.bytedance.android.live.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.browser.jsbridge.HostViewers;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.web.OfflineWebFacade;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;

/** The pages' requests go by the offline files; the debug screen lists them (one row a path) and switches the Lynx test. */
@RunWith(RobolectricTestRunner.class)
public class HybridDebugFragmentTest {
    @Rule
    public final HostViewers host = new HostViewers();
    private FragmentActivity activity;

    @After
    public void tearDown() {
        // Setting null removes the override the test applied. The refresh that follows makes the
        // facade pick up the cleared value.
        LiveConfigSettingKeys.WEB_OFFLINE_ENABLED.setValue(null);
        OfflineWebFacade.refresh();
        // The guard covers a test that failed before the activity was built, since the Lynx
        // setting needs a context.
        if (activity != null) {
            LynxTestSettings.setForceEnabledLynx(activity, false);
        }
    }

    @Test
    public void theDebugScreenListsThePagesRequestsAndSwitchesTheLynxTest() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // getWebView2 returns the platform WebView inside the record, whose client Robolectric's
        // shadow exposes.
        WebView webView = new BrowserServiceImpl().createWebViewRecord(activity, null).getWebView2();
        LiveConfigSettingKeys.WEB_OFFLINE_ENABLED.setValue(true);
        // The flag is read on refresh, so the refresh must follow the change.
        OfflineWebFacade.refresh();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // no offline file answers them: each loads from the network
        assertNull(client.shouldInterceptRequest(webView, request("https://host.test/live/app.js?v=1")));
        // The return values are not checked; these calls only need to be recorded. The query
        // strings differ but the path matches the first request, so the three requests cover two
        // paths.
        client.shouldInterceptRequest(webView, request("https://host.test/live/app.js?v=2"));
        client.shouldInterceptRequest(webView, request("https://host.test/live/app.css"));

        HybridDebugFragment debug = new HybridDebugFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://host.test/live/help");
        debug.setArguments(args);
        // show only commits a transaction. Idling the main looper runs it, so requireView has a
        // view to return.
        debug.show(activity.getSupportFragmentManager(), "hybrid_debug");
        ShadowLooper.idleMainLooper();

        // The "url" argument is shown as the current URL.
        assertEquals("https://host.test/live/help", ((TextView) debug.requireView().findViewById(R.id.current_url)).getText().toString());
        // app.js twice (by its path) is one row
        assertEquals(2, ((RecyclerView) debug.requireView().findViewById(R.id.intercept_info_rv)).getAdapter().getItemCount());
        TextView lynxSwitch = debug.requireView().findViewById(R.id.fallback_switch);
        // The label is captured before the click. Afterwards it must differ, and the setting must
        // read true.
        String off = lynxSwitch.getText().toString();
        lynxSwitch.performClick();
        assertTrue(LynxTestSettings.isForceEnabledLynx(activity));
        assertTrue(!off.equals(lynxSwitch.getText().toString()));
    }

    /**
     * Builds a minimal request in which only the URL varies: a GET that is not for the main frame,
     * with no redirect, no gesture and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
