/*
 * Opens the host activity with the tab-feed extra and finds the fragment the feed's factory added
 * under its tag. After the first load from the local server, the adapter has heard items and the
 * list holds at least two rooms. The list is then laid out again so the first large card exists.
 * Tapping it must start the player for that room with the host's enter_from value.
 */
package com.bytedance.android.livesdk.feed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bytedance.android.livesdk.feed.live.LargeLiveViewHolder;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragmentTest;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.example.host.LiveFeatureActivity;
import com.ss.android.ugc.aweme.live.LivePlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The host's tab shows the live feed that the feed's fragment factory makes: it lists the rooms live
 * on the server, a large card each (its adapter hears them loaded), and tapping a card enters its room.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedLiveFragmentTest {
    /**
     * The local server supplies the rooms the tab feed loads.
     */
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    /**
     * Reuses the SDK start rule from the new feed tests, which the fragment needs before it can
     * load.
     */
    @Rule
    public final NewFeedLiveFragmentTest.SdkStart sdk = new NewFeedLiveFragmentTest.SdkStart();

    @Test
    public void theTabFeedListsTheLiveRoomsAndATappedCardEntersItsRoom() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_TAB_FEED, true);
        LiveFeatureActivity activity = Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup().get();
        FeedLiveFragment feed = (FeedLiveFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_feed");
        // An early layout gives the list its size before the load arrives.
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(feed.getItems().size() >= 2);
        // hasLoaded is set by the adapter when items come in, showing the fragment's data reached
        // it.
        assertTrue(feed.adapter.hasLoaded);
        // Laying out again after the data came is what creates holders for the loaded rows; the
        // earlier pass had none to create.
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 1080, 1920);
        LargeLiveViewHolder first = (LargeLiveViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
        long roomId = feed.getItems().get(0).getRoom().getId();
        first.itemView.performClick();

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(roomId, player.getLongExtra(LivePlayActivity.EXTRA_ROOM_ID, 0));
        // The tab feed enters rooms with the host's source string, unlike the drawer's.
        assertEquals("example_host", player.getStringExtra("enter_from"));
    }
}
