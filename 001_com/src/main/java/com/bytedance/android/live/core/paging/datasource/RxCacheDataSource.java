/*
 * Loads a forward-only, key-paged list through the abstract fetchPage and keeps the newest pages
 * in the list and item caches of a shared PageCache. loadInitial serves the cached list at once
 * when there is one and, when the PageCache's cache flag is on, also fetches a fresh first page;
 * onInitialLoaded then replaces the cache and invalidates, so the next data source shows the new
 * data. Results and errors are observed on the main thread through consumer objects built around
 * this instance. A version taken from the PageCache counter at construction lets results reaching
 * a replaced source be dropped, and onInvalidated disposes every subscription.
 */
package com.bytedance.android.live.core.paging.datasource;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.core.functions.ItemCache;
import com.bytedance.android.live.core.functions.ListCache;
import com.bytedance.android.live.core.paging.builder.PageCache;
import com.bytedance.android.live.core.state.TaskResult;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class RxCacheDataSource<DataKey, V, CacheKey> extends PageKeyedDataSource<DataKey, V> implements DataSource.InvalidatedCallback {
  public static ChangeQuickRedirect patchRedirect;
  private final CompositeDisposable disposables = new CompositeDisposable();
  protected ListCache<CacheKey, V> listCache;
  protected ItemCache<CacheKey, FeedExtra> itemCache;
  protected MutableLiveData<TaskResult> initialState;
  protected MutableLiveData<TaskResult> afterState;
  protected MutableLiveData<Boolean> hasCache;
  protected MutableLiveData<Boolean> empty;
  protected CacheKey cacheKey;
  private long version;
  private final PageCache<CacheKey, V> pageCache;
  Runnable retryAction;

  public RxCacheDataSource(PageCache<CacheKey, V> pageCache) {
    // Caches, key and LiveData are read once here, so later setter calls on the PageCache do not
    // reach this instance.
    this.cacheKey = pageCache.cacheKey;
    this.listCache = pageCache.listCache;
    this.itemCache = pageCache.itemCache;
    this.initialState = pageCache.getInitialState();
    this.afterState = pageCache.getAfterState();
    this.hasCache = pageCache.getHasCache();
    this.empty = pageCache.getEmpty();
    this.pageCache = pageCache;
    // Each new data source takes the next version; older ones drop late results.
    PatchProxyResult versionResult = PatchProxy.proxy(new Object[0], pageCache, PageCache.changeQuickRedirect, false, 7006);
    long newVersion;
    if (versionResult.isSupported) {
      newVersion = (Long) versionResult.result;
    } else {
      newVersion = pageCache.versionCounter.incrementAndGet();
    }
    version = newVersion;

    // All three subscriptions go into disposables, which onInvalidated clears; the load subject is
    // switched to the main thread before its consumer runs.
    addDisposable(pageCache.getRetrySubject().subscribe(new CacheResetConsumer(this), NoopConsumer.INSTANCE));
    addDisposable(pageCache.getLoadSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new CacheInvalidateConsumer(this, pageCache), ItemLoadErrorConsumer.INSTANCE));
    addDisposable(pageCache.getInvalidateSubject().subscribe(new CacheKeyConsumer(this)));
    // Registering itself means that invalidate() ends in onInvalidated on this same object.
    addInvalidatedCallback(this);
  }

  public abstract Observable<Pair<List<V>, FeedExtra>> fetchPage(boolean initial, DataKey key, int loadSize);

  public abstract DataKey extractKey(FeedExtra extra);

  /**
   * Saves the page's FeedExtra and a copy of the items under cacheKey and returns what
   * listCache.save returns; callers pass that list, not data, on to paging and to the empty check.
   */
  private List<V> cacheResults(List<V> data, FeedExtra extra) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{data, extra}, this, patchRedirect, false, 7041);
    if (result.isSupported) {
      return (List) result.result;
    } else {
      this.itemCache.save(this.cacheKey, extra);
      return this.listCache.save(this.cacheKey, new ArrayList(data));
    }
  }

  private void subscribeInitialLoad(Observable<Pair<List<V>, FeedExtra>> source, PageKeyedDataSource.LoadInitialParams<DataKey> params, PageKeyedDataSource.LoadInitialCallback<DataKey, V> callback) {
    if (PatchProxy.proxy(new Object[]{source, params, callback}, this, patchRedirect, false, 7037).isSupported) {
      return;
    } else if (source == null) {
      // A null source counts as a finished, successful load, and the callback is not called.
      this.initialState.postValue(TaskResult.SUCCESS);
      this.afterState.postValue(TaskResult.SUCCESS);
    } else {
      // The fetch runs on the io scheduler; both success and failure are delivered on the main
      // thread.
      addDisposable(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CacheInitialConsumer(this, callback), new CacheInitialErrorConsumer(this, params, callback)));
    }
  }

  private void addDisposable(Disposable disposable) {
    if (PatchProxy.proxy(new Object[]{disposable}, this, patchRedirect, false, 7043).isSupported) {
      return;
    } else {
      this.disposables.add(disposable);
    }
  }

  private void clearCacheIfEnabled() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7048).isSupported) {
      return;
    } else if (isCacheEnabled()) {
      // Clearing also turns the PageCache flag off, so a second call does nothing until the flag
      // is set again.
      this.clearCache();
      this.pageCache.setCacheEnabled(false);
    }
  }

  private void clearCache() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7039).isSupported) {
      return;
    } else {
      this.listCache.clear(this.cacheKey);
      this.itemCache.clear(this.cacheKey);
    }
  }

  private boolean isCurrentVersion() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7032);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      long ver;
      // Locking the shared PageCache makes the read of the counter and the comparison one step.
      // Example: a source holding 1 returns false once a newer source has taken 2.
      synchronized(this.pageCache) {
        ver = this.version;
        PatchProxyResult versionResult = PatchProxy.proxy(new Object[0], this.pageCache, PageCache.changeQuickRedirect, false, 7009);
        long latest;
        if (versionResult.isSupported) {
          latest = (Long) versionResult.result;
        } else {
          latest = this.pageCache.versionCounter.get();
        }
        return ver == latest;
      }
    }
  }

  final void onInitialLoaded(PageKeyedDataSource.LoadInitialCallback<DataKey, V> callback, Pair<List<V>, FeedExtra> result) throws Exception {
    if (PatchProxy.proxy(new Object[]{callback, result}, this, patchRedirect, false, 7036).isSupported) {
      return;
    } else {
      // Both states go to success before the version check, so even a stale result ends the
      // loading indicators.
      this.initialState.postValue(TaskResult.SUCCESS);
      this.afterState.postValue(TaskResult.SUCCESS);
      // A stale source gives up the refresh by turning the flag off and leaves the callback
      // uncalled.
      if (!this.isCurrentVersion()) {
        if (this.isCacheEnabled()) {
          this.pageCache.setCacheEnabled(false);
        }

      } else {
        DataKey after = this.extractKey(result.second);
        // A null key from extractKey means no further page, so hasCache becomes false.
        this.hasCache.postValue(after != null);
        // firstLoad is true only when both the cached list and the fetched page are empty.
        boolean firstLoad = Lists.isEmpty(this.listCache.get(this.cacheKey)) && Lists.isEmpty((List)result.first);
        // In this branch the callback is not called: the fresh page replaces the cache, and
        // invalidate() makes paging build a new data source, which reads the cache with the flag
        // now off. Example: 12 cached items and 12 fetched ones lead here, while an empty cache
        // with an empty page goes to the else branch.
        if (this.isCacheEnabled() && !firstLoad) {
          this.clearCacheIfEnabled();
          this.cacheResults((List)result.first, result.second);
          this.invalidate();
          this.empty.postValue(false);
        } else {
          // An empty page skips the clear, so nothing already cached under the key is removed
          // before the save.
          if (!Lists.isEmpty((List)result.first)) {
            this.clearCache();
          }

          List<V> results = this.cacheResults((List)result.first, result.second);
          this.empty.postValue(Lists.isEmpty(results));
          // The null previous key means paging never asks for earlier pages; the flag is turned
          // off only after the callback.
          callback.onResult(results, null, after);
          this.pageCache.setCacheEnabled(false);
        }
      }
    }
  }

  final void onInitialError(PageKeyedDataSource.LoadInitialParams<DataKey> params, PageKeyedDataSource.LoadInitialCallback<DataKey, V> callback, Throwable throwable) throws Exception {
    if (PatchProxy.proxy(new Object[]{params, callback, throwable}, this, patchRedirect, false, 7049).isSupported) {
      return;
    } else {
      // The flag is read before it is switched off because it decides the retry action below.
      boolean cacheEnabled = this.isCacheEnabled();
      this.pageCache.setCacheEnabled(false);
      this.initialState.postValue(TaskResult.failed(throwable));
      this.afterState.postValue(TaskResult.failed(throwable));
      // A stale source still posts the failure but stores no retry action.
      if (!this.isCurrentVersion()) {
        return;
      }

      // With a refresh active, the cached list is dropped as well and the retry is a
      // CacheInvalidateRunnable; otherwise a CacheInitialRunnable keeps the original params and
      // callback.
      if (cacheEnabled) {
        this.clearCache();
        this.retryAction = new CacheInvalidateRunnable(this);
      } else {
        this.retryAction = new CacheInitialRunnable(this, params, callback);
      }

    }
  }

  final void onAfterLoaded(PageKeyedDataSource.LoadCallback<DataKey, V> callback, Pair<List<V>, FeedExtra> result) throws Exception {
    if (PatchProxy.proxy(new Object[]{callback, result}, this, patchRedirect, false, 7045).isSupported) {
      return;
    } else {
      // There is no version check here: an arriving page is saved and delivered, and afterState
      // goes to success only after the callback.
      DataKey after = this.extractKey(result.second);
      this.hasCache.postValue(after != null);
      callback.onResult(this.cacheResults((List)result.first, result.second), after);
      this.afterState.postValue(TaskResult.SUCCESS);
    }
  }

  final void onAfterError(PageKeyedDataSource.LoadParams<DataKey> params, PageKeyedDataSource.LoadCallback<DataKey, V> callback, Throwable throwable) throws Exception {
    if (PatchProxy.proxy(new Object[]{params, callback, throwable}, this, patchRedirect, false, 7035).isSupported) {
      return;
    } else {
      this.afterState.postValue(TaskResult.failed(throwable));
      // The retry action keeps params and callback; loadAfter resets it to null on its next start.
      this.retryAction = new CacheLoadAfterRunnable(this, params, callback);
    }
  }

  final void onInvalidateSignal(Object signal) throws Exception {
    if (PatchProxy.proxy(new Object[]{signal}, this, patchRedirect, false, 7042).isSupported) {
      return;
    } else {
      // No invalidation while a following page is still loading.
      if (!isLoading()) {
        this.invalidate();
      }
    }
  }

  boolean isLoading() {
    PatchProxyResult pendingResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7051);
    if (pendingResult.isSupported) {
      return (Boolean) pendingResult.result;
    }
    // getValue sees only values already applied on the main thread, so a RUNNING still on its way
    // through postValue reads as not loading.
    return this.afterState.getValue() != null && this.afterState.getValue() == TaskResult.RUNNING;
  }

  boolean isCacheEnabled() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7044);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      return this.pageCache.isCacheEnabled();
    }
  }

  public void loadAfter(PageKeyedDataSource.LoadParams<DataKey> params, PageKeyedDataSource.LoadCallback<DataKey, V> callback) {
    if (PatchProxy.proxy(new Object[]{params, callback}, this, patchRedirect, false, 7034).isSupported) {
      return;
    } else if (!this.isCacheEnabled()) {
      this.afterState.postValue(TaskResult.RUNNING);
      this.retryAction = null;
      // fetchPage gets false for a non-initial load, the key from the previous page and paging's
      // requested size.
      addDisposable(this.fetchPage(false, params.key, params.requestedLoadSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CachePageConsumer(this, callback), new CachePageErrorConsumer(this, params, callback)));
    }
  }

  /**
   * Left empty because pages are only appended: loadInitial and onInitialLoaded pass null as the
   * previous key.
   */
  public void loadBefore(PageKeyedDataSource.LoadParams<DataKey> params, PageKeyedDataSource.LoadCallback<DataKey, V> callback) {
  }

  public void loadInitial(PageKeyedDataSource.LoadInitialParams<DataKey> params, PageKeyedDataSource.LoadInitialCallback<DataKey, V> callback) {
    if (PatchProxy.proxy(new Object[]{params, callback}, this, patchRedirect, false, 7038).isSupported) {
      return;
    } else if (this.isCurrentVersion()) {
      // A pending refresh is turned into an active one here, once, by the current source.
      if (this.pageCache.isPendingCacheRefresh()) {
        this.pageCache.setPendingCacheRefresh(false);
        this.pageCache.setCacheEnabled(true);
      }

      this.initialState.postValue(TaskResult.RUNNING);
      this.afterState.postValue(TaskResult.RUNNING);
      // hasCache is set to true for now and corrected once a result or the cached key is known.
      this.hasCache.postValue(true);
      this.retryAction = null;
      List<V> firstCache = this.listCache.get(this.cacheKey);
      // With a non-empty cache, paging gets a copy at once, with the next key taken from the
      // cached FeedExtra. When the flag is on, a fresh first page is fetched too; otherwise the
      // load ends here with both states set to success.
      if (!Lists.isEmpty(firstCache)) {
        FeedExtra extra = this.itemCache.get(this.cacheKey);
        callback.onResult(new ArrayList(firstCache), null, this.extractKey(extra));
        if (this.isCacheEnabled()) {
          this.subscribeInitialLoad(this.fetchPage(true, null, params.requestedLoadSize), params, callback);
        } else {
          this.empty.postValue(false);
          this.hasCache.postValue(this.extractKey(extra) != null);
          this.initialState.postValue(TaskResult.SUCCESS);
          this.afterState.postValue(TaskResult.SUCCESS);
        }
      } else {
        // With nothing cached, the first page comes from fetchPage with no key.
        this.subscribeInitialLoad(this.fetchPage(true, null, params.requestedLoadSize), params, callback);
      }

    }
  }

  public void onInvalidated() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7033).isSupported) {
      return;
    } else {
      // Disposing stops the subject subscriptions and any pending fetch, so results arriving after
      // invalidation no longer reach this source; removing the callback makes this run once.
      this.disposables.clear();
      this.removeInvalidatedCallback(this);
    }
  }
}
