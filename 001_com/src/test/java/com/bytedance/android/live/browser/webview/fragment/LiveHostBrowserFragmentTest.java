/*
 * Opens the host web page fragment through the live feature activity and checks how it loads, its
 * share and back buttons, its rounded corners and its progress callbacks. Each test registers the
 * host app and room services the fragment needs; the share test also registers a proxy share
 * service that records the payload it receives. tearDown clears all three registrations so no
 * test's stubs reach another.
 */
package com.bytedance.android.live.browser.webview.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livesdk.R;
import com.example.host.LiveFeatureActivity;
import com.ss.android.ugc.aweme.live.livehostimpl.HostAppImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The SDK's page over the host's own web view: it loads the page with its flags, and shares the page it shows. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostBrowserFragmentTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostApp.class, null);
        ServiceManager.registerService(IHostShare.class, null);
        ServiceManager.registerService(com.bytedance.android.live.room.RoomService.class, null);
    }

    @Test
    public void theHostsWebViewLoadsThePageAndItsShareButtonSharesIt() {
        List<RoomPayload> shared = new ArrayList<>();
        // A dynamic proxy stands in for the whole share interface, so only share needs handling;
        // its payload is the second argument.
        ServiceManager.registerService(IHostShare.class, (IHostShare) Proxy.newProxyInstance(IHostShare.class.getClassLoader(),
                new Class<?>[]{IHostShare.class}, (proxy, method, args) -> {
                    if ("share".equals(method.getName())) {
                        shared.add((RoomPayload) args[1]);
                    }
                    // Every other method returns false if its return type is boolean and null
                    // otherwise, because a proxy that returns null for a primitive return type
                    // throws.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        LiveHostBrowserFragment page = openSharePage();

        WebView webView = page.getWebView();
        // The activity passed share?a=1; the loaded url is that url with
        // hide_system_video_poster=true appended.
        String loaded = "https://host.test/live/share?a=1&hide_system_video_poster=true";
        assertEquals(loaded, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.share_button).getVisibility());
        // no page before this one: no way back
        assertEquals(View.GONE, page.getView().findViewById(R.id.back_button).getVisibility());

        // the page starts: the share button shares it, marked as the live SDK's
        shadowOf(webView).getWebViewClient().onPageStarted(webView, loaded, null);
        page.getView().findViewById(R.id.share_button).performClick();
        assertEquals(1, shared.size());
        // Worked through: the loaded url plus &__live_platform__=webcast, sent in exactly one
        // share call.
        assertEquals(loaded + "&__live_platform__=webcast", shared.get(0).shareUrl);
    }

    @Test
    public void theBackButtonTakesThePageBackInItsHistory() {
        LiveHostBrowserFragment page = openSharePage();
        WebView webView = page.getWebView();

        // the page goes on to another: its back button shows, and takes the page back rather than closing it
        shadowOf(webView).pushEntryToHistory("https://host.test/live/share?a=1");
        // Two history entries leave the view at more with share before it, so going back is
        // possible.
        shadowOf(webView).pushEntryToHistory("https://host.test/live/more");
        // The finish is signalled by hand because the shadow web view runs no real page load.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://host.test/live/more");
        page.getView().findViewById(R.id.back_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // isAdded confirms the fragment stayed in its activity after the back press.
        assertTrue(page.isAdded());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRoundedPageShowsWhatLiesBehindItAtItsCorners() {
        LiveHostBrowserFragment page = openSharePage();

        // the page rounds its corners as it scrolls
        page.onScrollStateChanged(30);
        // Idling lets the work queued by the scroll change run before the container is drawn.
        ShadowLooper.idleMainLooper();
        View rounded = page.getView().findViewById(R.id.rounded_container);
        // The bitmap takes the container's laid-out size; createBitmap throws for a zero width or
        // height, so the container must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(rounded.getWidth(), rounded.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Red fills the bitmap first and stands for whatever is drawn behind the page.
        canvas.drawColor(Color.RED);
        // The pixel checked next, (0, 0), is the top-left corner, which lies outside the rounded
        // shape.
        rounded.draw(canvas);
        // outside the rounded corner what was drawn behind stays, rather than being cut out of the window
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
    }

    @Test
    public void itsProgressListenerHearsAPageStartAndThenItsFinish() {
        // This test adds the fragment itself instead of calling openSharePage, so only the host
        // app service is registered.
        ServiceManager.registerService(IHostApp.class, new HostAppImpl());
        LiveFeatureActivity activity = Robolectric.buildActivity(LiveFeatureActivity.class).setup().get();
        LiveHostBrowserFragment page = new LiveHostBrowserFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("url", "https://host.test/live/page");
        page.setArguments(args);
        List<String> heard = new ArrayList<>();
        page.setProgressListener(new AbsHybridFragment.ProgressListener() {
            @Override public void onPageError() { heard.add("error"); }
            @Override public void onPageFinished() { heard.add("finished"); }
            @Override public void onProgressChanged(int progress) { heard.add("progress " + progress); }
        });
        // commitNow adds the fragment synchronously, so its web view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        WebView webView = page.getWebView();

        // the page starts loading: not finished until the WebView says so
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://host.test/live/page", null);
        // Exactly one entry: starting the page reports progress 0 and no error.
        assertEquals(List.of("progress 0"), heard);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://host.test/live/page");
        // Entries are appended in order, so finished must come after the start's progress 0.
        assertEquals(List.of("progress 0", "finished"), heard);
    }

    /** The host's share page, opened as the live feature screen opens it after the SDK's start. */
    private static LiveHostBrowserFragment openSharePage() {
        // what the SDK's start registers: the host's app and the room service
        ServiceManager.registerService(IHostApp.class, new HostAppImpl());
        // The room service is registered together with the host app before the activity is built,
        // as the fragment expects at startup.
        ServiceManager.registerService(com.bytedance.android.live.room.RoomService.class, new com.bytedance.android.livesdk.module.RoomService());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_HOST_WEB_PAGE, "https://host.test/live/share?a=1");
        LiveFeatureActivity activity = Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup().get();
        // The same constant names both the intent extra and the tag the fragment is found by; a
        // null result would mean the activity did not add the page.
        LiveHostBrowserFragment page = (LiveHostBrowserFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LiveFeatureActivity.EXTRA_HOST_WEB_PAGE);
        return page;
    }
}
