package com.bytedance.android.livesdk.feed.adapter;

import androidx.core.util.Pair;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

/**
 * A feed adapter that hears its list's streams: each loaded item ({@link FeedItemConsumer}: the
 * asked page came, a video marks the store dirty, the listener hears of it), each load-more signal
 * ({@link LoadMoreConsumer}: the next page is asked of the view model) and the pages' timestamps
 * ({@link TimestampConsumer}).
 */
public class FeedAdapter extends BaseFeedAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public final FeedStore feedStore = new FeedStore();
    public OnItemLoadedListener listener;
    /** When the adapter began hearing its list (ms); null before {@link #bind}. */
    public Long feedTimestamp;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FeedAdapter(Map<Integer, ViewHolderFactory> factories, FeedRepositoryCore feedRepositoryCore) {
        super(factories, feedRepositoryCore);
    }

    /** Hears the loaded items, the load-more signals and the (page, time) pairs of a list. */
    public void bind(Observable<FeedItem> items, Observable<?> loadMore, Observable<? extends Pair<?, Long>> timestamps) {
        disposables.clear();
        feedTimestamp = System.currentTimeMillis();
        disposables.add(items.subscribe(new FeedItemConsumer(this), IgnoreConsumer.INSTANCE));
        disposables.add(loadMore.subscribe(new LoadMoreConsumer(this), IgnoreConsumer.INSTANCE));
        disposables.add(timestamps.subscribe(new TimestampConsumer(this), IgnoreConsumer.INSTANCE));
    }

    public void unbind() {
        disposables.clear();
    }

    /** Whether the list holds items changed since it was shown (a video loaded into it). */
    public static class FeedStore {
        public boolean dirty;

        public void markDirty() {
            dirty = true;
        }
    }

    /** Hears of each item loaded into the list. */
    public interface OnItemLoadedListener {
        void onItemLoaded(FeedItem item);
    }
}
