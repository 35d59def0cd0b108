package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.livesdk.feed.IFeedRepository;
import com.bytedance.android.livesdk.feed.RoomInfoProvider;
import com.bytedance.android.livesdk.feed.callback.FeedCallback;
import com.bytedance.android.livesdk.feed.callback.ReorderCallback;
import com.bytedance.android.livesdk.feed.model.FeedDataKey;

/**
 * The list of a feed fragment: its url (urlKey, path and query) and event type name the list it
 * keeps (getFeedDataKey); the next page is asked for as the user reaches the end (tryFetchNext).
 */
public class FragmentFeedViewModel extends BaseFeedDataViewModel {
    protected String urlKey;
    protected String feedEventType;
    protected final ReorderCallback reorderCallback;

    public FragmentFeedViewModel(IFeedRepository repository, RoomInfoProvider roomInfoProvider, ReorderCallback reorderCallback) {
        super(repository, roomInfoProvider, reorderCallback instanceof FeedCallback ? (FeedCallback) reorderCallback : null);
        this.reorderCallback = reorderCallback;
    }

    public String getFeedUrl() {
        return urlKey;
    }

    public FeedDataKey getFeedDataKey() {
        return FeedDataKey.create(feedEventType, getFeedUrl(), 0);
    }

    /** Asks for the next page; true when the list had none to ask for. */
    public boolean tryFetchNext() {
        fetchNext();
        return loadMoreHandler == null;
    }
}
