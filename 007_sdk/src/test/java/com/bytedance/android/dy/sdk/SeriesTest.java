/*
 * Checks the SDK's series entry points under Robolectric. The home and video pages start stub
 * activities that carry their config as extras. The feed layout shows lock data that it takes from
 * the host's AoSeriesPlayConfig. The light player reports to the listener given to its manager.
 * Before the plugin reports success, the light-player calls are refused. Two test doubles supply
 * the host side: Locks answers a fixed lock pair and host uid, and Player writes start, stop and
 * pause events into a shared list as text.
 */
package com.bytedance.android.dy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.dy.sdk.api.base.CommonErrorInfo;
import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.series.AoSeriesAdListener;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPayResultCallback;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeActivityConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesVideoActivityConfig;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightManager;
import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightPlayerListener;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightManagerConfig;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig;
import com.bytedance.android.dy.sdk.stub.VideoStubActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Job 3: the series pages and the light series player.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    @Test
    public void seriesPagesOpenWithTheirConfigAndTheHostsLocks() {
        // The SeriesInitConfig passed to start installs Locks as the series play inject, and the
        // lock and uid values below come from it.
        VideoHost host = new VideoHost();
        SeriesInitConfig series = new SeriesInitConfig.Builder().setSeriesPlayInject(new Locks()).build();
        // This test uses the process-wide getInstance singleton rather than freshSdk, so it sees
        // whatever earlier tests left in it.
        DouYinVideoSDK sdk = host.start(DouYinVideoSDK.getInstance(), host.config().build(), null, series);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // showBackButton(false) travels as the show_back_button extra. The default of true in
        // getBooleanExtra means a missing extra would fail the check below.
        sdk.openSeriesHomeActivity(activity, new SeriesHomeActivityConfig.Builder().showBackButton(false).build());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoStubActivity.Activity_Portrait2.class.getName(), home.getComponent().getClassName());
        assertFalse(home.getBooleanExtra("show_back_button", true));
        // A null config is accepted for the home layout, and it still builds a view.
        assertNotNull(sdk.createSeriesHomeLayout(activity, null).getView());

        // The series id and current index are copied from the page config into the extras read
        // below.
        sdk.openSeriesVideoActivity(activity, new SeriesVideoActivityConfig.Builder().setSeriesId(42L).setCurrentIndex(3).build());
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoStubActivity.Activity_Portrait3.class.getName(), video.getComponent().getClassName());
        assertEquals(42L, video.getLongExtra("series_id", 0));
        assertEquals(3, video.getIntExtra("current_index", 0));
        // The value 5 is the first of the pair from getLockIndexAndUnLockNum. getDefaultLockIndex
        // answers 0, so it is not the source of this extra.
        assertEquals(5, video.getIntExtra("lock_index", 0));
        // The host_uid extra is what Locks.getHostUid answers.
        assertEquals("uid-1", video.getStringExtra("host_uid"));

        // The feed's first child is a TextView that shows the series id, then the lock index 5 and
        // the unlocked count 2, both taken from the same pair in Locks.
        View feed = sdk.createSeriesFeedLayout(activity, new SeriesFeedLayoutConfig.Builder().setSeriesId(42L).build()).getView();
        assertEquals("series 42, lock index 5, unlocked 2", ((TextView) ((ViewGroup) feed).getChildAt(0)).getText().toString());
    }

    @Test
    public void seriesPagesWithoutASeriesIdOpenNothing() {
        // Without a series id, the pages produce nothing: no activity starts and both feed layouts
        // are null. An explicit id of 0 counts as no series.
        DouYinVideoSDK sdk = new VideoHost().start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        sdk.openSeriesVideoActivity(activity, new SeriesVideoActivityConfig.Builder().build());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(sdk.createSeriesFeedLayout(activity));
        assertNull(sdk.createSeriesFeedLayout(activity, new SeriesFeedLayoutConfig.Builder().setSeriesId(0).build()));
    }

    @Test
    public void theLightPlayerPlaysForTheManagersListener() {
        DouYinVideoSDK sdk = new VideoHost().start();
        final List<String> events = new ArrayList<>();
        // The manager is built with the Player listener. The layout below comes from its own
        // config, and its events still reach that listener.
        ISeriesLightManager manager = sdk.initSeriesLight(new SeriesLightManagerConfig.Builder().playerListener(new Player(events)).build());
        ISeriesLightLayout layout = sdk.createSeriesLightView(new SeriesLightViewConfig.Builder().build());

        // bind takes the series id 42 and the resource id 7, and selected starts play. The one
        // recorded event shows that neither call produced a stop or a pause. The third argument
        // does not appear in the events.
        layout.bind(42, 7, 1);
        layout.selected();
        assertNotNull(manager);
        assertEquals(List.of("start 42/7"), events);

        final List<Object> detail = new ArrayList<>();
        // In this setup the detail request answers exactly once, through onFail with a
        // CommonErrorInfo, and it does so before getSeriesDetail returns.
        sdk.getSeriesDetail(42L, 1, 10, "host", detail(detail));
        assertEquals(1, detail.size());
        assertTrue(detail.get(0) instanceof CommonErrorInfo);
    }

    @Test
    public void theLightPlayerIsRefusedBeforeThePluginReportsSuccess() throws Exception {
        DouYinVideoSDK sdk = VideoHost.freshSdk();
        final List<Object> detail = new ArrayList<>();

        // freshSdk's plugin never reported success, so both light-player factories answer null.
        assertNull(sdk.initSeriesLight(new SeriesLightManagerConfig.Builder().build()));
        assertNull(sdk.createSeriesLightView(new SeriesLightViewConfig.Builder().build()));
        // The refused detail request calls neither onSuccess nor onFail, so the list stays empty.
        sdk.getSeriesDetail(42L, 1, 10, "host", detail(detail));
        assertTrue(detail.isEmpty());
    }

    /**
     * Whichever side answers, the result goes into one list, so a test can count the answers and
     * check their type.
     */
    private static VideoCommonCallback<OpenSeriesDetail, CommonErrorInfo> detail(final List<Object> answers) {
        return new VideoCommonCallback<OpenSeriesDetail, CommonErrorInfo>() {
            @Override
            public void onSuccess(OpenSeriesDetail result) {
                answers.add(result);
            }

            @Override
            public void onFail(CommonErrorInfo failData) {
                answers.add(failData);
            }
        };
    }

    /**
     * A fixed host lock policy. The first value of its pair is the lock index and the second is
     * the unlocked count, as the feed text shows. The other answers are zero, false or null and
     * are not checked.
     */
    static class Locks implements AoSeriesPlayConfig {
        @Override
        public int getDefaultLockIndex(Long seriesId, int currIndex) {
            return 0;
        }

        @Override
        public Pair<Integer, Integer> getLockIndexAndUnLockNum(Long seriesId) {
            // The pair (5, 2) is the source of lock_index 5 and of "unlocked 2" in the feed text.
            return new Pair<>(5, 2);
        }

        @Override
        public int getAdUnLockNum(Long seriesId, int unLockType, int curMaxUnLockCount, int videoDuration, int unLockNum) {
            return 0;
        }

        @Override
        public boolean isAutoShowSeriesPayDialog() {
            return false;
        }

        @Override
        public void showAd(Activity activity, AoSeriesAdListener listener) {
        }

        @Override
        public View getPayDialogView(JSONObject infoData, AoSeriesPayResultCallback callback) {
            return null;
        }

        /**
         * The SDK copies this uid into the host_uid extra of the video page.
         */
        @Override
        public String getHostUid() {
            return "uid-1";
        }
    }

    /**
     * Records start, stop and pause as "kind series/resource" strings. The other player events are
     * dropped, so a recorded sequence only ever holds those three kinds.
     */
    static class Player implements SeriesLightPlayerListener {
        private final List<String> events;

        Player(List<String> events) {
            this.events = events;
        }

        @Override
        public void onPlayerStart(Long seriesId, Long resourceId, Map<String, Object> extra) {
            // String concatenation of the two Long values gives, for example, "start 42/7".
            events.add("start " + seriesId + "/" + resourceId);
        }

        @Override
        public void onPlayerStop(Long seriesId, Long resourceId, Map<String, Object> extra) {
            events.add("stop " + seriesId + "/" + resourceId);
        }

        @Override
        public void onPlayerResume(Long seriesId, Long resourceId, Map<String, Object> extra) {
        }

        @Override
        public void onPlayerPause(Long seriesId, Long resourceId, Map<String, Object> extra) {
            events.add("pause " + seriesId + "/" + resourceId);
        }

        @Override
        public void onPlayerComplete(Long seriesId, Long resourceId, Map<String, Object> extra) {
        }

        @Override
        public void onPlayerRestart(Long seriesId, Long resourceId, Map<String, Object> extra) {
        }

        @Override
        public void onPlayerFailed(Long seriesId, Long resourceId, Map<String, Object> extra) {
        }

        @Override
        public void onPlayerProgress(Long seriesId, Long resourceId, int progress, Map<String, Object> extra) {
        }
    }
}
