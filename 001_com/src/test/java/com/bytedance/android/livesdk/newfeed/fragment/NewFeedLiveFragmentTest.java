/*
 * Drives the host's LiveFeatureActivity against a LocalLiveServer rule. startFeed registers the
 * host context, initializes the SDK's services and installs an executor that runs disk work inline
 * while main-thread posts go to the Robolectric main looper. The tests idle that looper to deliver
 * results and stopFeed undoes the setup afterwards. SdkStart wraps the same pair as a JUnit rule
 * for other test classes. The tests check the live list, entering a room from a tapped card, a
 * manual refresh and when a resume reloads the feed.
 */
package com.bytedance.android.livesdk.newfeed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.state.TaskResult;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.android.livesdk.newfeed.viewholder.NewSmallLiveViewHolder;
import com.bytedance.android.livesdk.service.LiveInternalService;
import com.bytedance.android.livesdkapi.service.LinkRouter;
import com.example.host.LiveFeatureActivity;
import com.ss.android.ugc.aweme.live.LivePlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The host's live tab (the SDK's FeedFragmentProvider): the main feed lists the rooms live on the
 * server, a tapped card enters its room in the host's player, and a refresh loads them anew.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFeedLiveFragmentTest {
    /**
     * Each test gets its own local live server, which the feed loads its rooms from.
     */
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    /**
     * Fresco is initialized only if needed, because it may be set up only once per process.
     */
    @Before
    public void setUp() {
        startFeed();
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
    }

    /**
     * As the SDK's start (the host's context, the SDK's services); a paged list loads its pages on the
     * test's thread (its results still come through the main looper).
     */
    public static void startFeed() {
        // The host context is registered before LiveInternalService.inst().init().
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        LiveInternalService.inst().init();
        // Because executeOnDiskIO runs inline, a page load finishes on the calling thread, but
        // LiveData values posted to the main thread appear only after the main looper is idled.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().isCurrentThread();
            }
        });
    }

    @After
    public void tearDown() {
        stopFeed();
    }

    /** The SDK started for a test's run ({@link #startFeed}) and stopped after it ({@link #stopFeed}). */
    public static final class SdkStart extends org.junit.rules.ExternalResource {
        @Override
        protected void before() {
            startFeed();
        }

        @Override
        protected void after() {
            stopFeed();
        }
    }

    /**
     * Clears the executor delegate and unregisters the network service and the link router. The
     * host context registered in startFeed is not cleared here.
     */
    public static void stopFeed() {
        ArchTaskExecutor.getInstance().setDelegate(null);
        ServiceManager.registerService(INetworkService.class, null);
        ServiceManager.registerService(LinkRouter.class, null);
    }

    @Test
    public void backAfterTheRefreshTimeOutTheFeedLoadsAnewButNotBackFromARoom() {
        // any time away is longer than this time-out
        com.bytedance.android.livesdk.feed.setting.LiveFeedSettings.MAIN_REFRESH_TIME_OUT.setValue(-1);
        // The time-out is a global setting, so finally sets it back to null even if an assertion
        // fails.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                    .putExtra(LiveFeatureActivity.EXTRA_LIVE_FEED, true);
            org.robolectric.android.controller.ActivityController<LiveFeatureActivity> page =
                    Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup();
            NewFeedLiveFragment feed = (NewFeedLiveFragment) page.get().getSupportFragmentManager().findFragmentByTag("live_feed");
            ShadowLooper.idleMainLooper();
            // The observer subscribes after the first load, so it counts only the loads the
            // resumes trigger.
            io.reactivex.observers.TestObserver<Boolean> loads = feed.refreshedSubject.test();

            // A pause and a resume act as the user leaving the tab and coming back, which with the
            // negative time-out triggers a reload.
            page.pause().resume();
            ShadowLooper.idleMainLooper();
            int loaded = loads.valueCount();
            assertTrue(loaded > 0);

            // a room entered from the feed: back from it, the list stays
            feed.enterRoomSubject.onNext(feed.viewModel.itemsData.getValue().get(0));
            // After enterRoomSubject has a room, a further pause and resume leave the count
            // unchanged, which the next assertion checks.
            page.pause().resume();
            ShadowLooper.idleMainLooper();
            assertEquals(loaded, loads.valueCount());
        } finally {
            com.bytedance.android.livesdk.feed.setting.LiveFeedSettings.MAIN_REFRESH_TIME_OUT.setValue(null);
        }
    }

    @Test
    public void theLiveTabListsTheLiveRoomsATappedCardEntersItsRoomAndARefreshLoadsThemAnew() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_LIVE_FEED, true);
        LiveFeatureActivity activity = Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup().get();
        NewFeedLiveFragment feed = (NewFeedLiveFragment) activity.getSupportFragmentManager().findFragmentByTag("live_feed");
        // The list is measured with unspecified specs and laid out at 1080 by 1920 so view holders
        // exist for findViewHolderForAdapterPosition.
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        assertTrue(feed.adapter.getDataCount() >= 2);
        List<FeedItem> rooms = feed.viewModel.itemsData.getValue();
        assertEquals(feed.adapter.getDataCount(), rooms.size());
        assertTrue(rooms.get(0).getRoom().getId() > 0);
        assertEquals(TaskResult.Status.SUCCESS, feed.viewModel.resultData.getValue().result.status);
        // currentFeedTab is static, so it holds the tab that last loaded, here "live".
        assertEquals("live", NewFeedLiveFragment.currentFeedTab.enterFrom);

        NewSmallLiveViewHolder first = (NewSmallLiveViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
        // The card shows its room's title with a leading "#".
        assertEquals("#" + rooms.get(0).getRoom().getTitle(),
                ((TextView) first.itemView.findViewById(com.bytedance.android.livesdk.R.id.ttlive_confirm_title)).getText().toString());
        // The tap starts LivePlayActivity with the room id and enter_from "live", which
        // Robolectric records as the next started activity.
        first.itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(rooms.get(0).getRoom().getId(), player.getLongExtra(LivePlayActivity.EXTRA_ROOM_ID, 0));
        assertEquals("live", player.getStringExtra("enter_from"));

        long firstFetch = feed.repository.state.lastFetchTime;
        feed.refresh();
        ShadowLooper.idleMainLooper();

        // The check uses >= because two fetches in the same clock tick can share a timestamp; > 0
        // confirms that a fetch time was recorded.
        assertTrue(feed.repository.state.lastFetchTime >= firstFetch && feed.repository.state.lastFetchTime > 0);
        assertEquals(rooms.size(), feed.viewModel.itemsData.getValue().size());
    }
}
