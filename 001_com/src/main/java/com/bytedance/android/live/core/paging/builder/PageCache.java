/*
 * Holds the shared state of one cached, paged feed and builds its PagedList. The owner sets the
 * list and item caches, the cache key and the page config through the chainable setters, then
 * calls buildPagedList, whose factory hands this object to a new data source each time the list is
 * invalidated. Data sources built on it, such as RxCacheDataSource, read the caches and key from
 * here, post progress to the LiveData fields exposed by the getters, and listen on the three
 * subjects. They coordinate through versionCounter and the two volatile refresh flags, so all of
 * them must act on this same instance.
 */
package com.bytedance.android.live.core.paging.builder;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.core.functions.ItemCache;
import com.bytedance.android.live.core.functions.ListCache;
import com.bytedance.android.live.core.paging.CachedPagingController;
import com.bytedance.android.live.core.paging.PagedResult;
import com.bytedance.android.live.core.paging.datasource.DefaultRxCacheDataSource;
import com.bytedance.android.live.core.paging.datasource.PageFetcher;
import com.bytedance.android.live.core.state.TaskResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicLong;

public final class PageCache<CacheKey, V> implements PagingBuilder<V> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Used unless setConfig replaces it: pages of 12 items, a further page asked for once access
   * comes within 12 items of the loaded edge, and no placeholders for rows not yet loaded.
   */
  private static final PagedList.Config defaultConfig = new PagedList.Config.Builder()
      .setEnablePlaceholders(false)
      .setPageSize(12)
      .setPrefetchDistance(12)
      .build();
  public ListCache<CacheKey, V> listCache;
  public ItemCache<CacheKey, FeedExtra> itemCache;
  public CacheKey cacheKey;
  /**
   * Bumped once for each new RxCacheDataSource; a source whose stored version differs from this
   * value treats itself as stale. Example: after two sources are made it holds 2, so a late result
   * for the source holding 1 is dropped.
   */
  public AtomicLong versionCounter = new AtomicLong(0);
  public PageFetcher<V> pageDataSource;
  private MutableLiveData<TaskResult> afterState = new MutableLiveData<>();
  private MutableLiveData<TaskResult> initialState = new MutableLiveData<>();
  private MutableLiveData<Boolean> hasCache = new MutableLiveData<>();
  private MutableLiveData<Boolean> empty = new MutableLiveData<>();
  private PublishSubject<Object> loadSubject = PublishSubject.create();
  private PublishSubject<Object> retrySubject = PublishSubject.create();
  private PublishSubject<Object> invalidateSubject = PublishSubject.create();
  private PagedList.Config config;
  /**
   * Volatile because data sources set and read both flags from background load threads and from
   * main-thread callbacks. pendingCacheRefresh asks the next current loadInitial to turn
   * cacheEnabled on; while cacheEnabled is on, a data source shows the cached list, fetches a
   * fresh first page and replaces the cache with it.
   */
  private volatile boolean cacheEnabled = false;
  private volatile boolean pendingCacheRefresh = false;
  private MutableLiveData<Integer> count = new MutableLiveData<>();
  private MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();

  public PageCache() {
    config = defaultConfig;
  }

  @Override
  public MutableLiveData<TaskResult> getAfterState() {
    return afterState;
  }

  public PageCache<CacheKey, V> setConfig(PagedList.Config config) {
    this.config = config;
    return this;
  }

  /**
   * A data source reads both caches and the key in its constructor, so changes made here reach
   * only data sources created afterwards.
   */
  public PageCache<CacheKey, V> setCaches(ListCache<CacheKey, V> listCache, ItemCache<CacheKey, FeedExtra> itemCache) {
    this.listCache = listCache;
    this.itemCache = itemCache;
    return this;
  }

  public PageCache<CacheKey, V> setDataSource(PageFetcher<V> pageFetcher) {
    pageDataSource = pageFetcher;
    return this;
  }

  public PageCache<CacheKey, V> setCacheKey(CacheKey key) {
    cacheKey = key;
    return this;
  }

  public void setCacheEnabled(boolean enable) {
    cacheEnabled = enable;
  }

  @Override
  public MutableLiveData<TaskResult> getInitialState() {
    return initialState;
  }

  /**
   * Only a current data source's loadInitial consumes this flag: it sets it back to false and
   * turns cacheEnabled on.
   */
  public void setPendingCacheRefresh(boolean refresh) {
    pendingCacheRefresh = refresh;
  }

  @Override
  public MutableLiveData<Boolean> getHasCache() {
    return hasCache;
  }

  @Override
  public MutableLiveData<Boolean> getEmpty() {
    return empty;
  }

  @Override
  public PublishSubject<Object> getLoadSubject() {
    return loadSubject;
  }

  @Override
  public PublishSubject<Object> getRetrySubject() {
    return retrySubject;
  }

  @Override
  public PublishSubject<Object> getInvalidateSubject() {
    return invalidateSubject;
  }

  @Override
  public MutableLiveData<Integer> getCount() {
    return count;
  }

  @Override
  public MutableLiveData<Integer> getSelectedPosition() {
    return selectedPosition;
  }

  /** Drops the refresh flags of the last load before a new one is asked for. */
  public void reset() {
    cacheEnabled = false;
    pendingCacheRefresh = false;
  }

  public boolean isCacheEnabled() {
    return cacheEnabled;
  }

  public boolean isPendingCacheRefresh() {
    return pendingCacheRefresh;
  }

  public PagedResult<V> buildPagedList() {
    // When PatchProxy reports the call as supported, its result is returned and the body is
    // skipped; the same check heads most methods in these files.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7007);
    if (result.isSupported) {
      return (PagedResult) result.result;
    }
    // Paging calls create once at first and again after each invalidation, so every refresh gets a
    // new data source bound to this same PageCache.
    DataSource.Factory<Long, V> factory = new DataSource.Factory<Long, V>() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public DataSource<Long, V> create() {
        PatchProxyResult createResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7005);
        if (createResult.isSupported) {
          return (DataSource) createResult.result;
        }
        return new DefaultRxCacheDataSource<>(PageCache.this);
      }
    };
    // The boundary callback gets references to this object's hasCache and empty LiveData, the same
    // ones the data sources post to.
    DefaultBoundaryCallback boundaryCallback = new DefaultBoundaryCallback(hasCache, empty);
    // The result pairs this PageCache with the LiveData of PagedList built from the factory, the
    // current config and the boundary callback.
    return new CachedPagingController<>(this, (new LivePagedListBuilder(factory, config))
        .setBoundaryCallback(boundaryCallback)
        .build());
  }
}
