/*
 * Feeds LiveFeedViewModel from an anonymous BaseFeedRepository whose first fetchPage returns four
 * rows and whose next call fails. Both the io and main-thread schedulers are set to trampoline, so
 * refresh and loadMore finish on the test thread before the row types are read. The model's
 * request URL carries style=5. The first page's rows 1, 6, 1, 6 end up as 1, 1, 6, 6 after the
 * failed load-more.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A style 5 feed whose next page fails lays its kept banner rows (type 6) out on alternate sides again. */
@RunWith(RobolectricTestRunner.class)
public class LiveFeedViewModelTest {
    /**
     * The scheduler overrides are global to RxJava, so they are undone after the test.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aFailedPageOfAStyleFiveFeedPutsItsBannerRowsOnAlternateSides() {
        // Trampoline runs the work immediately on the calling thread, so each call below has
        // finished by the time it returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        FeedExtra extra = new FeedExtra();
        // hasMore lets the repository ask for a next page at all.
        extra.hasMore = true;
        // the server's first page, then a failure of the next
        BaseFeedRepository repository = new BaseFeedRepository(new FeedActionCallback()) {
            private int pages;

            @Override
            public Observable<Pair<List<FeedItem>, FeedExtra>> fetchPage(boolean isRefresh, Long pageId, int pageSize) {
                // pages counts calls: the first returns the page, every later one fails with an
                // IOException.
                return pages++ == 0 ? Observable.just(Pair.create(rows(1, 6, 1, 6), extra)) : Observable.error(new IOException("offline"));
            }
        };
        LiveFeedViewModel model = new LiveFeedViewModel(repository, null, true);
        // The style parameter in the URL is what selects the style 5 handling.
        model.requestUrl = "https://host.test/webcast/feed/?style=5";
        repository.refresh();

        // The second fetch fails; the order checked below is what the list holds afterwards.
        repository.loadMore(null, "feed_loadmore");

        List<Integer> types = new ArrayList<>();
        for (FeedItem item : repository.getFeedItems()) {
            types.add(item.type);
        }
        assertEquals(Arrays.asList(1, 1, 6, 6), types);
        // Clearing the model releases its subscriptions to the repository.
        model.onCleared();
    }

    /**
     * Rows carrying only a view type, enough for the order check.
     */
    private static List<FeedItem> rows(int... types) {
        List<FeedItem> rows = new ArrayList<>();
        for (int type : types) {
            FeedItem row = new FeedItem();
            row.type = type;
            rows.add(row);
        }
        return rows;
    }
}
