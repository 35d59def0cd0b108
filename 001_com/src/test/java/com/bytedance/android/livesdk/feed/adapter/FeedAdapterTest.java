/*
 * Drives FeedAdapter directly, with no activity, through the three streams that bind subscribes
 * to. The view model comes from the real factory, but its loadMoreHandler is swapped for a
 * recorder, so a load-more signal records the event name instead of fetching. The test then feeds
 * two items: one with no Media, which leaves the feed store clean, and one carrying a Media, which
 * marks it dirty. Both items reach the adapter's listener, and hasLoaded flips false on load-more
 * and true again on the next item.
 */
package com.bytedance.android.livesdk.feed.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.base.model.media.Media;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.viewmodel.BaseFeedDataViewModel;
import com.bytedance.android.livesdk.newfeed.NewFeedViewModelFactory;
import com.bytedance.android.livesdk.newfeed.repository.NewFeedRepository;

import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A load-more signal asks the view model's next page and clears hasLoaded; the next item sets it again. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdapterTest {
    @Test
    public void loadMoreAsksTheNextPageUntilAnItemComes() {
        FeedAdapter adapter = new FeedAdapter(new HashMap<>(), null);
        // The factory's remaining arguments are null. They only need to be enough for create to
        // return a BaseFeedDataViewModel that the adapter can call into.
        adapter.viewModel = new NewFeedViewModelFactory(new NewFeedRepository(new FeedActionCallback()), null,
                RuntimeEnvironment.getApplication(), null, null).create(BaseFeedDataViewModel.class);
        List<String> asked = new ArrayList<>();
        // The recorder keeps only the event string, so the assertion can check which request the
        // adapter named without any page being fetched.
        adapter.viewModel.loadMoreHandler = (callback, event) -> asked.add(event);
        List<FeedItem> heard = new ArrayList<>();
        // Every item the adapter passes on lands in heard; the final count proves both items got
        // through.
        adapter.listener = heard::add;
        PublishSubject<FeedItem> items = PublishSubject.create();
        PublishSubject<Object> loadMore = PublishSubject.create();
        // The third stream is handed to bind but never fed in this test.
        adapter.bind(items, loadMore, PublishSubject.<Pair<Object, Long>>create());
        // hasLoaded is forced true first, so seeing it false afterwards proves the load-more
        // signal cleared it.
        adapter.hasLoaded = true;

        loadMore.onNext(new Object());
        assertFalse(adapter.hasLoaded);
        assertTrue(asked.get(0).endsWith("feed_loadmore"));

        // A bare FeedItem with a null item field, the case that should not dirty the store.
        FeedItem room = new FeedItem();
        items.onNext(room);
        assertTrue(adapter.hasLoaded);
        assertFalse(adapter.feedStore.dirty);
        // Setting item to a Media is the only difference from the first row, and it alone turns
        // dirty true.
        FeedItem video = new FeedItem();
        video.item = new Media();
        items.onNext(video);
        assertTrue(adapter.feedStore.dirty);
        assertEquals(2, heard.size());
    }
}
