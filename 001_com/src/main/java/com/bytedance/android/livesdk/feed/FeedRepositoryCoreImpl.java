/*
 * Keeps one item repository per feed list, keyed by the FeedActionCallback object that names the
 * list, so view holders can look up, search and remove the items of their own list. Error and
 * change listeners sit in lists without duplicates and are told in the order they were added.
 * Repositories must be put before lookups find them, and clear drops them but keeps every
 * listener.
 */
package com.bytedance.android.livesdk.feed;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.data.FeedChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The feed lists open now, one item repository per list (its {@link FeedActionCallback}), and
 * the listeners told of their changes and errors; the view holders find and remove items here.
 */
public final class FeedRepositoryCoreImpl implements FeedRepositoryCore {
    /**
     * FeedActionCallback does not override equals or hashCode, so lookups match the very same
     * callback object, not one with equal fields.
     */
    private final Map<FeedActionCallback, ItemRepository> repositories = new HashMap<>();
    private final List<FeedErrorListener> errorListeners = new ArrayList<>();
    private final List<FeedChangeListener> changeListeners = new ArrayList<>();

    @Override
    public FeedItem loadFeedItem(FeedActionCallback feedActionCallback, String id) {
        ItemRepository repository = repositories.get(feedActionCallback);
        if (repository == null || id == null) {
            return null;
        }
        // A linear scan by mix id returns the first match; items are cast to FeedItem, so a
        // repository put here must hold FeedItem values.
        for (Object o : repository.getFeedItems()) {
            FeedItem item = (FeedItem) o;
            if (item != null && item.item != null && id.equals(item.item.getMixId())) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void addErrorListener(FeedErrorListener feedErrorListener) {
        // Adding a listener twice leaves one entry, so it is told once per event.
        if (!errorListeners.contains(feedErrorListener)) {
            errorListeners.add(feedErrorListener);
        }
    }

    @Override
    public void removeErrorListener(FeedErrorListener feedErrorListener) {
        errorListeners.remove(feedErrorListener);
    }

    /** Tells the error listeners that a list failed to load. */
    public void notifyError(String message) {
        // Walking a copy lets a listener add or remove listeners while it is being told, without a
        // ConcurrentModificationException.
        for (FeedErrorListener listener : new ArrayList<>(errorListeners)) {
            listener.onError(message);
        }
    }

    @Override
    public void addChangeListener(FeedChangeListener listener) {
        if (!changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    @Override
    public void removeChangeListener(FeedChangeListener listener) {
        changeListeners.remove(listener);
    }

    @Override
    public ItemRepository getItemRepository(FeedActionCallback feedActionCallback) {
        return repositories.get(feedActionCallback);
    }

    @Override
    public boolean containsItemRepository(FeedActionCallback feedActionCallback, ItemRepository itemRepository) {
        // This is an identity test; with no repository under the callback, passing null answers
        // true.
        return repositories.get(feedActionCallback) == itemRepository;
    }

    @Override
    public void clear() {
        repositories.clear();
    }

    @Override
    public void removeItem(FeedActionCallback feedActionCallback, String id) {
        ItemRepository repository = repositories.get(feedActionCallback);
        if (repository != null) {
            repository.removeItem(id);
        }
    }

    @Override
    public void putItemRepository(FeedActionCallback feedActionCallback, ItemRepository itemRepository) {
        repositories.put(feedActionCallback, itemRepository);
    }

    @Override
    public void updateItems(String key, List<FeedItem> list, FeedExtra feedExtra, boolean isRefresh) {
        // Each change listener gets the list's key, the page's items and whether they replace the
        // list.
        for (FeedChangeListener listener : new ArrayList<>(changeListeners)) {
            listener.onItemsChanged(key, list, isRefresh);
        }
    }
}
