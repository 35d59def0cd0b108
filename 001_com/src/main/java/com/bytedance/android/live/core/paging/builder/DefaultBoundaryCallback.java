package com.bytedance.android.live.core.paging.builder;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

/**
 * Tells a paged list's states when its ends are reached: no items at all makes it empty with nothing
 * more to load; reaching the last item that its source has means nothing more follows.
 */
final class DefaultBoundaryCallback<V> extends PagedList.BoundaryCallback<V> {
    private final MutableLiveData<Boolean> hasMore;
    private final MutableLiveData<Boolean> empty;

    DefaultBoundaryCallback(MutableLiveData<Boolean> hasMore, MutableLiveData<Boolean> empty) {
        this.hasMore = hasMore;
        this.empty = empty;
    }

    @Override
    public void onZeroItemsLoaded() {
        empty.postValue(true);
        hasMore.postValue(false);
    }

    @Override
    public void onItemAtFrontLoaded(V itemAtFront) {
        empty.postValue(false);
    }

    @Override
    public void onItemAtEndLoaded(V itemAtEnd) {
        hasMore.postValue(false);
    }
}
