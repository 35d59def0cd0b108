package com.bytedance.android.live.core.paging;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.bytedance.android.live.core.state.TaskResult;

/**
 * What a paged list hands its screen: the pages loaded so far, the state of the first load and of
 * the following ones, whether more pages follow ({@link #getLoading}), whether the list is empty,
 * the selected row, and the signals that refresh, load more or retry a failed load.
 */
public interface PagedResult<T> {
    LiveData<PagedList<T>> getPagedList();

    LiveData<TaskResult> getRefreshState();

    LiveData<TaskResult> getLoadMoreState();

    LiveData<Boolean> getLoading();

    LiveData<Boolean> getEmpty();

    LiveData<Integer> getSelectedPosition();

    void setSelectedPosition(int position);

    void save(T item);

    int indexOf(T item);

    void refresh();

    void loadMore();

    void retry();
}
