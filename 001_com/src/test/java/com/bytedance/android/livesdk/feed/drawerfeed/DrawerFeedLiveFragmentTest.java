/*
 * Runs the drawer feed inside the test host activity against a local live server, with the SDK
 * started by a shared rule. One test lays the list out and checks the first card's title, status
 * and visibility, then taps it and checks the player intent. Another builds a banner holder (view
 * type 6) and a tab holder (view type 1003) straight from the adapter and binds them to
 * hand-written JSON rows. A third binds a room row to check the anchor's city. The last puts the
 * drawer beside the main live feed and shows that rooms loaded by the main feed while the page is
 * paused raise the drawer's refresh tip on resume.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.feed.widget.LiveTabIndicator;
import com.google.gson.JsonParser;
import com.bytedance.android.livesdk.feed.live.BaseLiveViewHolder;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment;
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
 * The host shows the drawer feed: it lists the rooms live on the server, page by page, a card each,
 * and tapping a card enters its room.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerFeedLiveFragmentTest {
    /**
     * Serves the rooms and pages the feed loads, so every test sees real rows from the network
     * path.
     */
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    /**
     * Starts the SDK before each test; the fragments below rely on its services being registered.
     */
    @Rule
    public final NewFeedLiveFragmentTest.SdkStart sdk = new NewFeedLiveFragmentTest.SdkStart();

    @Test
    public void theFeedListsTheLiveRoomsAndATappedRowEntersItsRoom() {
        // The drawer extra makes the host add the drawer fragment, found below by its tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_DRAWER_FEED, true);
        LiveFeatureActivity activity = Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup().get();
        DrawerFeedLiveFragment feed = (DrawerFeedLiveFragment) activity.getSupportFragmentManager().findFragmentByTag("drawer_feed");
        // Without a measure and layout pass the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition would return null.
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 1080, 1920);
        // Running a second of the main looper lets the posted load, its response and the adapter
        // updates finish before asserting.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(feed.getItems().size() >= 2);
        BaseLiveViewHolder first = (BaseLiveViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
        // The id is read before the tap, so it can be compared with the extra in the started
        // player intent.
        long roomId = feed.getItems().get(0).getRoom().getId();
        // the card's title is the room's, marked as a topic while the topic setting is off
        assertEquals("#" + feed.getItems().get(0).getRoom().title,
                ((TextView) first.itemView.findViewById(R.id.ttlive_holder_content)).getText().toString());
        assertEquals("Live", ((TextView) first.itemView.findViewById(R.id.live_status_text)).getText().toString());
        // visible is set once the bound card is on screen after layout.
        assertTrue(first.visible);

        first.itemView.performClick();

        // Robolectric records started activities instead of launching them, so the tap's intent is
        // read back here.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(roomId, player.getLongExtra(LivePlayActivity.EXTRA_ROOM_ID, 0));
        // The drawer tags entries with its own source string, unlike the tab feed's.
        assertEquals("live_drawer", player.getStringExtra("enter_from"));
    }

    @Test
    public void theDrawersBannerRowOpensItsLinkAndItsTabRowSwitchesTheFeed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_DRAWER_FEED, true);
        LiveFeatureActivity activity = Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup().get();
        DrawerFeedLiveFragment feed = (DrawerFeedLiveFragment) activity.getSupportFragmentManager().findFragmentByTag("drawer_feed");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The banner link below targets a room the server really lists, so opening it can start
        // the player for that id.
        long roomId = feed.getItems().get(1).getRoom().getId();

        // Creating the holder from the adapter by view type tests the banner row without the
        // server sending one.
        BaseViewHolder banner = (BaseViewHolder) feed.adapter.onCreateItemViewHolder(feed.recyclerView, 6);
        // The banner's schema_url is an sslocal webcast_room link carrying the room id. Tapping it
        // should therefore resolve to the player, not a web page.
        banner.bind(row(6, "{\"banners\":[{\"title\":\"Tonight\",\"schema_url\":\"sslocal://webcast_room?room_id=" + roomId + "\"}]}"), 0);
        // the pager lays out its pages once it is on the screen
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner.itemView);
        ViewPager pager = banner.itemView.findViewById(R.id.ttlive_banner_pager);
        // Exact specs give the pager a 1080 by 300 page, so it has room to create its first page
        // view.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 300);
        // The first child is the page for the only banner, whose text is the banner's title.
        TextView page = (TextView) pager.getChildAt(0);
        assertEquals("Tonight", page.getText().toString());
        page.performClick();
        // The schema is handled through the looper, so it is idled before reading the started
        // activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(roomId, player.getLongExtra(LivePlayActivity.EXTRA_ROOM_ID, 0));

        BaseViewHolder tabs = (BaseViewHolder) feed.adapter.onCreateItemViewHolder(feed.recyclerView, 1003);
        // Two tabs, ids 0 and 7; the indicator builds one child per tab.
        tabs.bind(row(1003, "{\"tabs\":[{\"id\":0,\"name\":\"Hot\"},{\"id\":7,\"name\":\"Games\"}]}"), 0);
        LiveTabIndicator indicator = tabs.itemView.findViewById(R.id.ttlive_feed_tab_indicator);
        assertEquals(2, indicator.getChildCount());
        // Tapping the second child selects tab 7. The fragment then switches to it and reloads,
        // which is why items are checked again after idling.
        indicator.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(7, feed.getSelectedTabId());
        assertEquals("Games", feed.getCurrentTab().subTab);
        assertTrue(feed.getItems().size() >= 2);
    }

    @Test
    public void aCardShowsTheCityOfItsRoomsAnchor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_DRAWER_FEED, true);
        LiveFeatureActivity activity = Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup().get();
        DrawerFeedLiveFragment feed = (DrawerFeedLiveFragment) activity.getSupportFragmentManager().findFragmentByTag("drawer_feed");
        // A room row with an id, title and an owner whose city is set, the field the card's city
        // container depends on.
        FeedItem item = row(FeedItem.TYPE_ROOM, "{\"id\":77,\"title\":\"Tea\",\"owner\":{\"id\":9,\"nickname\":\"Ann\",\"city\":\"Hangzhou\"}}");
        // The hand-built row is initialised before binding, as the card reads its room from it.
        item.init();
        BaseLiveViewHolder card = (BaseLiveViewHolder) feed.adapter.onCreateItemViewHolder(feed.recyclerView, FeedItem.TYPE_ROOM);

        card.bind(item, 0);

        View city = card.itemView.findViewById(R.id.ttlive_container_city);
        assertEquals(View.VISIBLE, city.getVisibility());
        assertEquals("Hangzhou", ((TextView) city.findViewById(R.id.ttlive_holder_city)).getText().toString());
    }

    /**
     * Builds a row of the given view type whose data is parsed from JSON text; it does not call
     * init, so callers that bind room rows must.
     */
    private static FeedItem row(int type, String data) {
        FeedItem item = new FeedItem();
        item.type = type;
        item.data = JsonParser.parseString(data);
        return item;
    }

    @Test
    public void newerRoomsThatTheMainFeedLoadedShowTheDrawersTipWhenItIsBack() {
        // Both extras put the drawer and the main live feed in the same activity. This lets the
        // main feed's load be seen by the drawer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_DRAWER_FEED, true)
                .putExtra(LiveFeatureActivity.EXTRA_LIVE_FEED, true);
        // The controller is kept so the page can be paused and resumed around the main feed's
        // refresh.
        org.robolectric.android.controller.ActivityController<LiveFeatureActivity> page =
                Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup();
        DrawerFeedLiveFragment drawer = (DrawerFeedLiveFragment) page.get().getSupportFragmentManager().findFragmentByTag("drawer_feed");
        NewFeedLiveFragment live = (NewFeedLiveFragment) page.get().getSupportFragmentManager().findFragmentByTag("live_feed");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the drawer's feed started once ready, and its own load leaves no tip
        assertTrue(drawer.isReady);
        // A refresh the drawer runs itself, named by its own source; afterwards hasNewData must
        // stay false.
        drawer.refresh("live_drawer");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(drawer.hasNewData);

        // While paused, the main feed refreshes and loads its rooms. On resume, the drawer has to
        // notice newer rooms it did not load.
        page.pause();
        live.refresh();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.resume();

        // Both the tip's showing flag and its view's visibility are checked, so a flag set without
        // the view shown would fail.
        assertTrue(drawer.refreshTip.showing);
        assertEquals(View.VISIBLE, drawer.refreshTip.view.getVisibility());
    }
}
