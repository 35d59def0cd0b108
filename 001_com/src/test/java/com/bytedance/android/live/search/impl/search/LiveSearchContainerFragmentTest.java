/*
 * Drives the search page under Robolectric, with LocalLiveServer and SdkStart as JUnit rules
 * around each test. openAndType registers LiveSearchService and launches LiveFeatureActivity with
 * the search extra. It finds the page by its "search" tag, types a keyword and advances the main
 * looper by SEARCH_DELAY_MS so the delayed search runs. It then lays out the results list so its
 * view holders exist. Tests read the found rooms, the cards, the suggestion words and the intent
 * the activity started. The last test calls SearchPresenter directly on a new fragment.
 */
package com.bytedance.android.live.search.impl.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.search.api.ISearchService;
import com.bytedance.android.live.search.impl.R;
import com.bytedance.android.live.search.impl.LiveSearchService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragmentTest;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.example.host.LiveFeatureActivity;
import com.ss.android.ugc.aweme.live.LivePlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's search page: a typed keyword finds the live rooms that match, each shown as a card, and a
 * tapped card asks for its room (the host's page opens it) and tells the host.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchContainerFragmentTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();
    @Rule
    public final NewFeedLiveFragmentTest.SdkStart sdk = new NewFeedLiveFragmentTest.SdkStart();

    /**
     * Both fields are set by openAndType, which every test but the last calls first.
     */
    private LiveFeatureActivity activity;
    private LiveSearchContainerFragment page;

    private void openAndType(String keyword) {
        // A new LiveSearchService is registered on each call.
        ServiceManager.registerService(ISearchService.class, new LiveSearchService());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_SEARCH, true);
        activity = Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup().get();
        // The cast fails if the fragment under the "search" tag is of another class;
        // findFragmentByTag gives null if there is none.
        page = (LiveSearchContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("search");
        page.getInput().setText(keyword);
        // Moves the main looper forward by exactly the search delay so the search for the typed
        // text runs. The tests repeat this after every change of input or tap.
        ShadowLooper.idleMainLooper(LiveSearchContainerFragment.SEARCH_DELAY_MS, TimeUnit.MILLISECONDS);
        // RecyclerView creates view holders only after measure and layout, so without these two
        // calls findViewHolderForAdapterPosition(0) returns null. 1080 by 1920 is the size laid
        // out.
        page.getResults().measure(0, 0);
        page.getResults().layout(0, 0, 1080, 1920);
    }

    @Test
    public void aKeywordFindsTheMatchingRoomAndItOpens() {
        openAndType("anchor 2");

        // "anchor 2" matches exactly one room.
        assertEquals(1, page.getRooms().size());
        assertEquals("Evening show 2", page.getRooms().get(0).title);
        android.view.View card = page.getResults().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Evening show 2", ((TextView) card.findViewById(R.id.title)).getText().toString());
        assertEquals("Live", ((TextView) card.findViewById(R.id.live_state)).getText().toString());
        // The tap starts the player activity with the room's id and enter_from "general_search".
        // It also sets the activity title to the host's "search result 0 opened".
        card.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getRooms().get(0).getId(), player.getLongExtra(LivePlayActivity.EXTRA_ROOM_ID, 0));
        assertEquals("general_search", player.getStringExtra("enter_from"));
        assertEquals("search result 0 opened", activity.getTitle().toString());
    }

    @Test
    public void aNewKeywordReplacesTheResultsAndOneThatMatchesNothingClearsThem() {
        openAndType("anchor 2");
        // A new keyword replaces the list rather than adding to it: one room again, now "Evening
        // show 1".
        page.getInput().setText("anchor 1");
        ShadowLooper.idleMainLooper(LiveSearchContainerFragment.SEARCH_DELAY_MS, TimeUnit.MILLISECONDS);
        assertEquals(1, page.getRooms().size());
        assertEquals("Evening show 1", page.getRooms().get(0).title);

        // A keyword with no match leaves the list empty, not unchanged.
        page.getInput().setText("no such show");
        ShadowLooper.idleMainLooper(LiveSearchContainerFragment.SEARCH_DELAY_MS, TimeUnit.MILLISECONDS);
        assertTrue(page.getRooms().isEmpty());
    }

    @Test
    public void theWordsSuggestedForATypedKeywordAreOfferedAndATappedOneIsSearched() {
        openAndType("evening show");

        List<String> offered = new ArrayList<>();
        TextView second = null;
        // Collects every suggestion's text and keeps the view whose text is "Evening show 1".
        // containsAll is asserted before the click, so second is not null when clicked.
        for (int i = 0; i < page.getSuggestions().getChildCount(); i++) {
            TextView word = (TextView) page.getSuggestions().getChildAt(i);
            offered.add(word.getText().toString());
            second = "Evening show 1".equals(word.getText().toString()) ? word : second;
        }
        // The offered list is the failure message, so a miss shows what was offered.
        assertTrue(offered.toString(), offered.containsAll(Arrays.asList("Evening show 2", "Evening show 1")));
        second.performClick();
        // A tapped suggestion is searched after the same delay as typed text.
        ShadowLooper.idleMainLooper(LiveSearchContainerFragment.SEARCH_DELAY_MS, TimeUnit.MILLISECONDS);
        assertEquals(1, page.getRooms().size());
        assertEquals("Evening show 1", page.getRooms().get(0).title);
    }

    @Test
    public void aPageWhoseItemsCarryNoRoomStillMovesTheNextPageOn() {
        SearchPresenter presenter = new SearchPresenter(new LiveSearchContainerFragment());
        // Items that carry no room give no response at all.
        assertNull(presenter.buildSearchResponse(Arrays.asList(new FeedItem(), new FeedItem()), null));

        Room room = new Room();
        room.requestId = "search-1";
        FeedItem found = new FeedItem();
        found.item = room;
        // One item holding a room gives a response whose cursor is 3.
        assertEquals(3, presenter.buildSearchResponse(Collections.singletonList(found), null).getCursor());
    }
}
