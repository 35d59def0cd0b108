/*
 * PageKeyedDataSource that pages forward through an abstract Rx fetchPage, subscribing on
 * Schedulers.io() and observing on the Android main thread. loadInitial and loadAfter subscribe
 * small consumer objects that call back into onInitialLoaded or onPageLoaded on success and into
 * onInitialError or onPageError on failure. Each error path stores a Runnable that repeats the
 * failed request. Progress goes out through four LiveData fields, and the subscriptions sit in one
 * CompositeDisposable that onInvalidated clears. Since loadBefore does nothing, paging only moves
 * forward.
 */
package com.bytedance.android.live.core.paging.datasource;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.bytedance.android.live.core.state.TaskResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class RxPageDataSource<K, V, E> extends PageKeyedDataSource<K, V> implements DataSource.InvalidatedCallback {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * These LiveData fields are dereferenced without null checks, so they must be assigned before
     * any load starts. Values are sent with postValue, which may be called from any thread.
     */
    protected MutableLiveData<TaskResult> loadState;
    protected MutableLiveData<TaskResult> initialLoadState;
    protected MutableLiveData<Boolean> retryable;
    protected MutableLiveData<Boolean> hasNextPage;
    private CompositeDisposable disposables = new CompositeDisposable();
    // Set after a failed load so that the same request can be repeated
    private Runnable retryAction;

    /**
     * For the first page isInitial is true and the key is null; later pages pass false with the
     * key from the previous page. size is the paging library's requested load size.
     */
    public abstract Observable<Pair<List<V>, E>> fetchPage(boolean isInitial, K pageKey, int size);

    /**
     * A null return marks the end of the list: hasNextPage becomes false and the paging library
     * gets a null next key.
     */
    public abstract K extractNextKey(E pageResult);

    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<K> params, PageKeyedDataSource.LoadInitialCallback<K, V> callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, patchRedirect, false, 7066).isSupported) {
            return;
        }
        // Both states go to RUNNING and retry is switched off. Another page is assumed until the
        // first result says otherwise.
        initialLoadState.postValue(TaskResult.RUNNING);
        loadState.postValue(TaskResult.RUNNING);
        retryable.postValue(Boolean.FALSE);
        hasNextPage.postValue(Boolean.TRUE);
        // Any retry stored by an earlier failure is dropped, so it cannot repeat a request older
        // than this one.
        retryAction = null;
        // The subscription is kept in disposables so that onInvalidated can cancel it.
        disposables.add(fetchPage(true, null, params.requestedLoadSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageInitialConsumer(this, callback),
                        new PageInitialErrorConsumer(this, params, callback)));
    }

    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<K> params, PageKeyedDataSource.LoadCallback<K, V> callback) {
        // do nothing here.
    }

    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<K> params, PageKeyedDataSource.LoadCallback<K, V> callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, patchRedirect, false, 7062).isSupported) {
            return;
        }
        // Only loadState changes here; initialLoadState keeps the outcome of the first page.
        loadState.postValue(TaskResult.RUNNING);
        retryAction = null;
        disposables.add(fetchPage(false, params.key, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageResultConsumer(this, callback),
                        new PageErrorConsumer(this, params, callback)));
    }

    @Override
    public void onInvalidated() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7061).isSupported) {
            return;
        }
        // The callback unregisters itself, and clear() cancels in-flight fetches so no late result
        // reaches a callback of this source.
        removeInvalidatedCallback(this);
        disposables.clear();
    }

    final void onInitialLoaded(PageKeyedDataSource.LoadInitialCallback<K, V> callback, Pair<List<V>, E> p) throws Exception {
        if (PatchProxy.proxy(new Object[]{callback, p}, this, patchRedirect, false, 7064).isSupported) {
            return;
        }
        E result = p.second;
        K nextKey = extractNextKey(result);

        // For example, if extractNextKey returns 42, hasNextPage posts true and onResult gets the
        // items, a null previous key and 42. A null key posts false instead.
        hasNextPage.postValue(nextKey != null);
        callback.onResult(p.first, null, nextKey);
        initialLoadState.postValue(TaskResult.SUCCESS);
        loadState.postValue(TaskResult.SUCCESS);
    }

    final void onInitialError(PageKeyedDataSource.LoadInitialParams params, PageKeyedDataSource.LoadInitialCallback<K, V> callback, Throwable t) throws Exception {
        if (PatchProxy.proxy(new Object[]{params, callback, t}, this, patchRedirect, false, 7065).isSupported) {
            return;
        }
        // The same Throwable is posted to both states. The stored PageInitialRunnable carries
        // these params and callback, so a retry repeats this exact initial request.
        initialLoadState.postValue(TaskResult.failed(t));
        loadState.postValue(TaskResult.failed(t));
        retryable.postValue(Boolean.TRUE);
        retryAction = new PageInitialRunnable(this, params, callback);
    }

    final void onPageLoaded(PageKeyedDataSource.LoadCallback<K, V> callback, Pair<List<V>, E> p) throws Exception {
        if (PatchProxy.proxy(new Object[]{callback, p}, this, patchRedirect, false, 7072).isSupported) {
            return;
        }
        E result = p.second;
        K nextKey = extractNextKey(result);

        hasNextPage.postValue(nextKey != null);
        callback.onResult(p.first, nextKey);
        loadState.postValue(TaskResult.SUCCESS);
    }

    final void onPageError(PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback<K, V> callback, Throwable t) throws Exception {
        if (PatchProxy.proxy(new Object[]{params, callback, t}, this, patchRedirect, false, 7073).isSupported) {
            return;
        }
        // initialLoadState is left alone, so a failed later page does not mark the first load
        // failed.
        loadState.postValue(TaskResult.failed(t));
        retryable.postValue(Boolean.TRUE);
        retryAction = new PageLoadAfterRunnable(this, params, callback);
    }
}
