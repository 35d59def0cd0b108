/*
 * Tests that one host ad slot, passed in through VideoInitConfig and SeriesInitConfig, is placed
 * in the plugin's feed and series layouts, and that the plugin's ad events reach the host's
 * AdEventListener. start() builds both init configs from a single HostAd, which serves as
 * provider, slot and draw-ad config at once. It also registers a listener that writes each event
 * into the shared events list. The first case calls notifyTTAdLoadFinished before making layouts.
 * The second shows that a notification made before init is kept until init, unless
 * resetAdLoadFinished drops it.
 */
package com.bytedance.android.dy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.dy.sdk.api.ad.AdEventListener;
import com.bytedance.android.dy.sdk.api.feed.ad.FeedDrawAdConfig;
import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAd;
import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAdProvider;
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAd;
import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAdProvider;
import com.bytedance.android.dy.sdk.internal.awemeopen.VideoInitConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Job 5: the host's ads in the plugin's pages, and the plugin's ad events back to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Each entry is "<event> <scene> <interval>", so "draw_ad_show feed 4" is a draw-ad show in
     * the feed with the interval 4 that HostAd.getInterval answers.
     */
    final List<String> events = new ArrayList<>();
    final VideoHost host = new VideoHost();
    /**
     * setup() takes the activity through create, start and resume, so the layouts get a running
     * activity as their context.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theHostsAdsShowInThePluginsPagesAndItsAdEventsReachTheHost() {
        HostAd ad = new HostAd();
        // Uses the shared instance, while the second case takes fresh instances so that an early
        // notification is the only one they hold.
        DouYinVideoSDK sdk = start(DouYinVideoSDK.getInstance(), ad);
        sdk.notifyTTAdLoadFinished();

        ViewGroup feed = (ViewGroup) sdk.createFeedLayout(activity).getView();
        // The ad view is expected as the layout's second child, after the child at index 0 that
        // FeedTest reads as the feed's text view.
        assertSame(ad.view, feed.getChildAt(1));
        assertEquals("feed", ad.boundScene);
        // Exactly one event is expected: the feed's draw-ad show, carrying scene "feed" and
        // interval 4 from HostAd.
        assertEquals(List.of("draw_ad_show feed 4"), events);

        ViewGroup series = (ViewGroup) sdk.createSeriesFeedLayout(activity, new SeriesFeedLayoutConfig.Builder().setSeriesId(42).build()).getView();
        // The same HostAd is the series slot, so createView replaces ad.view and onBind overwrites
        // boundScene with "series".
        assertSame(ad.view, series.getChildAt(1));
        assertEquals("series", ad.boundScene);
    }

    @Test
    public void anAdLoadFinishedBeforeInitIsKeptUntilInitUnlessReset() throws Exception {
        DouYinVideoSDK sdk = VideoHost.freshSdk();
        sdk.notifyTTAdLoadFinished();
        // The notification came before init, yet after start the feed layout still reports one ad
        // event.
        start(sdk, new HostAd()).createFeedLayout(activity);
        assertEquals(1, events.size());

        events.clear();
        sdk = VideoHost.freshSdk();
        sdk.notifyTTAdLoadFinished();
        // Dropping the early notification before init means the layout reports no ad event at all.
        sdk.resetAdLoadFinished();
        start(sdk, new HostAd()).createFeedLayout(activity);
        assertTrue(events.isEmpty());
    }

    private DouYinVideoSDK start(DouYinVideoSDK sdk, HostAd ad) {
        VideoInitConfig video = new VideoInitConfig.Builder().setHostFeedInsertAdProvider(ad).setFeedDrawAdConfig(ad).build();
        SeriesInitConfig series = new SeriesInitConfig.Builder().setHostSeriesInsertAdProvider(ad).build();
        // host.start initializes the SDK with the host config and both init configs, and answers
        // the SDK so that callers can chain layout calls.
        return host.start(sdk, host.config().adEventListener(new AdEventListener() {
            @Override
            public void onAdEvent(String event, Map<String, Object> params) {
                // A missing key turns into "null" inside the string, which would make the
                // comparison fail visibly.
                events.add(event + " " + params.get("scene") + " " + params.get("interval"));
            }
        }).build(), video, series);
    }

    /**
     * The host's ad slot, for the feed and for series.
     */
    class HostAd implements IHostFeedInsertAdProvider, IHostSeriesInsertAdProvider, IHostFeedInsertAd, IHostSeriesInsertAd, FeedDrawAdConfig {
        /**
         * The last view made by createView; the test compares it by identity with the layouts'
         * children.
         */
        View view;
        /**
         * The "scene" of the last onBind; optString gives "" when the key is absent.
         */
        String boundScene;

        @Override
        public HostAd provideInsertAd() {
            // Answering itself makes provider and slot one object, so the test can read view and
            // boundScene after the plugin has used them.
            return this;
        }

        @Override
        public View createView(Context context) {
            // Each call makes a new View and replaces the field, so assertSame checks against the
            // view made most recently.
            view = new View(context);
            return view;
        }

        @Override
        public void onBind(View view, JSONObject uiDate) {
            boundScene = uiDate.optString("scene");
        }

        @Override
        public void onUnBind(View view) {
        }

        @Override
        public void onSelected() {
        }

        @Override
        public void onUnSelected() {
        }

        @Override
        public void setAdEventListener(IHostFeedInsertAd.AdListener adEventListener) {
        }

        @Override
        public void setAdEventListener(IHostSeriesInsertAd.AdListener adEventListener) {
        }

        @Override
        public boolean getEnable() {
            return true;
        }

        @Override
        public int getInterval() {
            // This interval is the 4 seen at the end of the recorded event string.
            return 4;
        }
    }
}
