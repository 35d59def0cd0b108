package com.bytedance.android.livesdk.feed;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.data.FeedChangeListener;

import java.util.List;

/**
 * Item loading plus error and change listeners, and one ItemRepository per FeedActionCallback.
 */
public interface FeedRepositoryCore extends FeedItemLoader {
    void addErrorListener(FeedErrorListener feedErrorListener);

    void removeErrorListener(FeedErrorListener feedErrorListener);

    void addChangeListener(FeedChangeListener listener);

    void removeChangeListener(FeedChangeListener listener);

    ItemRepository getItemRepository(FeedActionCallback feedActionCallback);

    boolean containsItemRepository(FeedActionCallback feedActionCallback, ItemRepository itemRepository);
    
    void clear();

    void removeItem(FeedActionCallback feedActionCallback, String id);

    void putItemRepository(FeedActionCallback feedActionCallback, ItemRepository itemRepository);

    /**
     * isRefresh marks whether the list replaces the feed or extends it.
     */
    void updateItems(String key, List<FeedItem> list, FeedExtra feedExtra, boolean isRefresh);

    interface FeedErrorListener {
        /** A list failed to load; a listener that reads only its feed's url hears it as onStyleUrl. */
        default void onError(String message) {
            onStyleUrl(message);
        }

        /** The feed's list is to be laid out again for the style that its url names. */
        default void onStyleUrl(String feedUrl) {
        }
    }
}
