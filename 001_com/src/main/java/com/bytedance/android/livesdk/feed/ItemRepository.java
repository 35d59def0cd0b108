package com.bytedance.android.livesdk.feed;

import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;

import io.reactivex.Observable;

import java.util.List;

/**
 * The items of one feed list: those loaded so far, their changes and the state of each load; a
 * list is loaded anew by refresh, and an item leaves it by its id.
 */
public interface ItemRepository<T> {
    List<T> getFeedItems();

    Observable<List<T>> observeItems();

    Observable<BaseFeedRepository.LoadState> observeLoadStates();

    void refresh();

    boolean removeItem(String id);
}
