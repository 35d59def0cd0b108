/*
 * Tests DefaultTabRepository and FeedRepository together. The repository keeps tabs in memory and
 * in the app's preferences, falls back to supplied defaults when nothing is kept, refuses empty or
 * invalid lists, and keeps only the newest tab meta. FeedRepository lists the kept tabs first and
 * then the server's, and it stores the server's answer and meta. A server failure ends that list
 * quietly, yet surfaces from refreshItems. Each store built here shares the same application
 * context, so what one saves, a later one reads.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdk.feed.ListEqualityComparator;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.model.FeedMeta;
import com.bytedance.android.livesdk.feed.tab.channels.TabChannelKeys;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The feed's tabs: kept in memory and preferences, defaults when none are kept, server tabs after kept ones. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabStoreTest {

    /**
     * Builds a tab from its four fields; offset is what isLive reads.
     */
    private static FeedItem2 tab(long id, String title, String url, int offset) {
        FeedItem2 tab = new FeedItem2();
        tab.id = id;
        tab.title = title;
        tab.url = url;
        tab.offset = offset;
        return tab;
    }

    /**
     * One default tab, id 1, with offset 0, which the last test shows is not live.
     */
    private static final List<FeedItem2> DEFAULTS = Collections.singletonList(tab(1, "live", "https://host.test/webcast/feed/", 0));

    /**
     * Each call makes a fresh repository, and the supplier copies DEFAULTS every time, so no store
     * can alter the shared constant.
     */
    private static TabListRepository store() {
        Context context = RuntimeEnvironment.getApplication();
        return new DefaultTabRepository(new TabChannelKeys(), () -> new ArrayList<>(DEFAULTS), context, new ListEqualityComparator<>());
    }

    /**
     * A server answer with the given tabs and a meta whose now is the given time.
     */
    private static ApiResponse<FeedItem2, FeedMeta> answer(long now, FeedItem2... tabs) {
        ApiResponse<FeedItem2, FeedMeta> response = new ApiResponse<>();
        response.data = new ArrayList<>(Arrays.asList(tabs));
        response.extra = new FeedMeta();
        response.extra.now = now;
        return response;
    }

    @Test
    public void withNothingKeptTheDefaultTabsAreShown() {
        TabListRepository store = store();
        assertEquals(DEFAULTS, store.getTabs());
        assertEquals("live", store.getTab(1).title);
        assertNull(store.getTab(99));
        // With nothing kept, fetchTabs also emits the defaults as its first value.
        assertEquals(DEFAULTS, store.fetchTabs().blockingFirst());
    }

    @Test
    public void savedTabsAreKeptAcrossStoresAndTheSameListIsNotSavedAgain() {
        List<FeedItem2> tabs = Arrays.asList(tab(7, "game", "https://host.test/game", 3), tab(8, "music", "https://host.test/music", 0));
        // The first save of a new list reports true and writes it to preferences.
        assertTrue(store().saveTabs(tabs));

        TabListRepository later = store();
        assertEquals(tabs, later.getTabs());
        // An equal list, even as a new object, is detected by the comparator and not saved again,
        // so the call returns false.
        assertFalse(later.saveTabs(new ArrayList<>(tabs)));
    }

    @Test
    public void emptyOrInvalidTabsAreRefused() {
        TabListRepository store = store();
        assertFalse(store.saveTabs(Collections.emptyList()));
        assertFalse(store.saveTabs(null));
        // A single tab with an empty url makes the whole list invalid; none of the three calls
        // replaces the defaults.
        assertFalse(store.saveTabs(Arrays.asList(tab(7, "game", "https://host.test/game", 0), tab(8, "no url", "", 0))));
        assertEquals(DEFAULTS, store.getTabs());
    }

    @Test
    public void anOlderMetaDoesNotReplaceTheKeptOne() {
        TabListRepository store = store();
        FeedMeta newer = new FeedMeta();
        newer.now = 200;
        FeedMeta older = new FeedMeta();
        older.now = 100;
        assertTrue(store.saveTabInfo(newer));
        // The older meta still reports true, but reading from a fresh store shows the kept value
        // stayed at 200, not 100.
        assertTrue(store.saveTabInfo(older));
        assertEquals(200, store().getTabInfo().now);
    }

    @Test
    public void theFeedListsKeptTabsThenTheServersAndKeepsTheServers() {
        TabListRepository store = store();
        FeedItem2 served = tab(5, "hot", "https://host.test/hot", 2);
        FeedRepository feed = new FeedRepository(store, () -> Observable.just(answer(300, served)));

        // toList collects every emission until completion; here that is the kept defaults, then
        // the server's one tab.
        List<List<FeedItem2>> lists = feed.observeItems().toList().blockingGet();

        assertEquals(Arrays.asList(DEFAULTS, Collections.singletonList(served)), lists);
        assertEquals(Collections.singletonList(served), feed.getCachedItems());
        assertEquals(300, feed.getMeta().now);
        // The served tab has offset 2 and is live.
        assertTrue(feed.isLive(5));
    }

    @Test
    public void aServerErrorEndsTheListAfterTheKeptTabsButRefreshingReportsIt() {
        FeedRepository feed = new FeedRepository(store(), () -> Observable.error(new IOException("offline")));

        // The error does not reach observeItems' subscriber; the stream completes after the
        // defaults alone.
        assertEquals(Collections.singletonList(DEFAULTS), feed.observeItems().toList().blockingGet());
        try {
            // refreshItems passes the failure on, and blockingFirst rethrows the checked
            // IOException wrapped in a RuntimeException, hence the check on the cause.
            feed.refreshItems().blockingFirst();
            throw new AssertionError("refresh should fail");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void aTabWithNoOffsetIsNotLive() {
        // The answer carries no tabs, so only the default tab 1, offset 0, is known, and neither
        // it nor the unknown id 42 is live.
        FeedRepository feed = new FeedRepository(store(), () -> Observable.just(answer(1)));
        assertFalse(feed.isLive(1));
        assertFalse(feed.isLive(42));
    }
}
