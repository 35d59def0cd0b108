/*
 * Exposes a paged list and its load state to the UI through LiveData, and turns UI commands into
 * emissions on Rx subjects. Every LiveData and subject comes from the PagingBuilder passed to the
 * constructor, so whatever subscribes to those subjects does the actual loading. Each command
 * method first offers the call to PatchProxy and returns early when a patch handles it. The base
 * class rejects save and indexOf, and a caching subclass overrides them.
 */
package com.bytedance.android.live.core.paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.bytedance.android.live.core.paging.builder.PagingBuilder;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.state.TaskResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public class BasePagingController<T> implements PagedResult<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LiveData<PagedList<T>> pagedList;
    private MutableLiveData<TaskResult> refreshState;
    private MutableLiveData<TaskResult> loadMoreState;
    private MutableLiveData<Boolean> empty;

    private MutableLiveData<Integer> selectedPosition;
    private PublishSubject<Object> refreshSubject;
    private PublishSubject<Object> loadMoreSubject;
    private PublishSubject<Object> retrySubject;
    private MutableLiveData<Boolean> loading;

    /**
     * Uses the builder's getHasCache value as the loading flag, its load subject for refresh and
     * its invalidate subject for loadMore. The paged list itself comes in as a separate argument.
     */
    public BasePagingController(PagingBuilder<T> builder, LiveData<PagedList<T>> liveData) {
        this.refreshState = builder.getInitialState();
        this.loadMoreState = builder.getAfterState();
        this.loading = builder.getHasCache();
        this.refreshSubject = builder.getLoadSubject();
        this.loadMoreSubject = builder.getInvalidateSubject();
        this.retrySubject = builder.getRetrySubject();
        this.pagedList = liveData;
        this.empty = builder.getEmpty();
        this.selectedPosition = builder.getSelectedPosition();
    }

    @Override
    public final LiveData<PagedList<T>> getPagedList() {
        return this.pagedList;
    }

    @Override
    public final void setSelectedPosition(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 6889).isSupported) {
            return;
        }
        // LiveData.setValue must be called on the main thread, so this method has the same rule.
        this.selectedPosition.setValue(Integer.valueOf(i));
    }

    @Override
    public void save(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 6891).isSupported) {
            return;
        }
        // With no cache there is nothing to save into, so the call fails with a RuntimeException
        // unless a patch intercepts it. CachedPagingController overrides this method.
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public int indexOf(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 6893);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        throw new RuntimeException("unsupported operation");
    }

    @Override
    public final LiveData<TaskResult> getRefreshState() {
        return this.refreshState;
    }

    @Override
    public final LiveData<TaskResult> getLoadMoreState() {
        return this.loadMoreState;
    }

    @Override
    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    @Override
    public final LiveData<Boolean> getEmpty() {
        return this.empty;
    }

    @Override
    public final void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6890).isSupported) {
            return;
        }
        // Fire-and-forget: the PublishSubject delivers the emission at once to whatever is
        // subscribed at this moment, and drops it if nothing is subscribed.
        this.refreshSubject.onNext(RxUtils.lock);
    }

    @Override
    public final void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6888).isSupported) {
            return;
        }
        this.loadMoreSubject.onNext(RxUtils.lock);
    }

    @Override
    public final void retry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6898).isSupported) {
            return;
        }
        this.retrySubject.onNext(RxUtils.lock);
    }

    @Override
    public final LiveData<Integer> getSelectedPosition() {
        return this.selectedPosition;
    }
}
