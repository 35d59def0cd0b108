package com.bytedance.android.live.core.paging.builder;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.live.core.state.TaskResult;

import io.reactivex.subjects.PublishSubject;

/**
 * The states and signals that a paged list's data sources and its controller share: the state of
 * the first load and of the following ones, whether more pages follow (hasCache), emptiness, the
 * selected row, and the signals to load anew (load), to run the failed load again (retry) and to
 * read the list again (invalidate).
 */
public interface PagingBuilder<V> {
    MutableLiveData<TaskResult> getInitialState();

    MutableLiveData<TaskResult> getAfterState();

    MutableLiveData<Boolean> getHasCache();

    MutableLiveData<Boolean> getEmpty();

    MutableLiveData<Integer> getCount();

    PublishSubject<Object> getLoadSubject();

    PublishSubject<Object> getRetrySubject();

    PublishSubject<Object> getInvalidateSubject();

    MutableLiveData<Integer> getSelectedPosition();
}
