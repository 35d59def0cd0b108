package com.bytedance.android.livesdk.feed.repository;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.filter.ItemFilter;
import com.bytedance.android.live.core.functions.ListCache;
import com.bytedance.android.live.core.functions.LruCache;
import com.bytedance.android.live.core.paging.PagedResult;
import com.bytedance.android.live.core.paging.builder.PageCache;
import com.bytedance.android.live.core.paging.datasource.PageFetcher;
import com.bytedance.android.live.core.state.TaskResult;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedRepositoryCoreImpl;
import com.bytedance.android.livesdk.feed.IFeedRepository;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.data.FeedChangeListener;
import com.bytedance.android.livesdk.feed.data.FeedListing;
import com.bytedance.android.livesdk.feed.data.FeedLoadState;
import com.bytedance.android.livesdk.feed.services.ServiceLocator;
import com.bytedance.android.livesdk.feed.viewmodel.BaseFeedDataViewModel;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A feed list loaded page by page from the server ({@link #fetchPage}): the items loaded so far,
 * the state of each load, the messages and cover images the feed brings, and the signal to load it
 * anew; a paged listing of it (getFeedListing) loads the same pages, which the list takes too. It is kept in the feed's {@link FeedRepositoryCore} under its {@link FeedActionCallback}
 * while it is active, and tells the core each page it gets.
 */
public abstract class BaseFeedRepository implements IFeedRepository, PageFetcher<FeedItem>, BaseFeedDataViewModel.LoadMoreHandler {
    public static ChangeQuickRedirect patchRedirect;
    protected static final int PAGE_SIZE = 20;

    protected final FeedRepositoryCore repositoryCore;
    public final FeedActionCallback feedActionCallback;
    protected final Map<String, String> params = new HashMap<>();
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected final PublishSubject<String> messageSubject = PublishSubject.create();
    protected final PublishSubject<List<ImageModel>> imageSubject = PublishSubject.create();
    private final PublishSubject<Object> refreshSubject = PublishSubject.create();
    private final BehaviorSubject<List<FeedItem>> itemSubject = BehaviorSubject.create();
    private final PublishSubject<LoadState> stateSubject = PublishSubject.create();
    private final Map<String, FeedListing<PagedResult<FeedItem>, FeedLoadState>> listings = new HashMap<>();
    private final List<FeedItem> items = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected FeedStateSource feedStateSource;
    private Disposable loading;
    private Long nextKey;
    private boolean hasMore;
    /** The events of this feed for its screen: a newer first page came through another list of it. */
    public final MutableLiveData<FeedEvent> feedEvents = new MutableLiveData<>();
    private boolean updating;
    private final FeedChangeListener otherPages = this::onOtherPage;

    protected BaseFeedRepository(FeedActionCallback feedActionCallback) {
        this.repositoryCore = ServiceLocator.getInstance().getFeedRepositoryCore();
        this.feedActionCallback = feedActionCallback;
        setActive(true);
        repositoryCore.addChangeListener(otherPages);
    }

    /** One page of the list: the first (isRefresh) or the one after pageId. */
    @Override
    public abstract Observable<Pair<List<FeedItem>, FeedExtra>> fetchPage(boolean isRefresh, Long pageId, int pageSize);

    /** Loads the list anew: its paged listings where it has some, else its first page. */
    @Override
    public void refresh() {
        if (listings.isEmpty()) {
            load(true);
            return;
        }
        for (FeedListing<PagedResult<FeedItem>, FeedLoadState> listing : listings.values()) {
            listing.result.refresh();
        }
    }

    /** Loads the page after the last one, when the last one said more follow. */
    @Override
    public void loadMore(FeedActionCallback callback, String event) {
        if (hasMore && (loading == null || loading.isDisposed())) {
            load(false);
        }
    }

    private void load(boolean refresh) {
        if (loading != null) {
            loading.dispose();
        }
        stateSubject.onNext(new LoadState(TaskResult.RUNNING, refresh));
        loading = fetchPage(refresh, refresh ? null : nextKey, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> onPage(page, refresh), error -> onLoadFailed(error, refresh));
        disposables.add(loading);
    }

    private void onPage(Pair<List<FeedItem>, FeedExtra> page, boolean refresh) {
        List<FeedItem> pageItems = page.first == null ? Collections.<FeedItem>emptyList() : page.first;
        if (refresh) {
            items.clear();
        }
        items.addAll(pageItems);
        hasMore = page.second != null && page.second.hasMore;
        nextKey = page.second == null ? null : page.second.now;
        updating = true;
        try {
            repositoryCore.updateItems(String.valueOf(feedActionCallback.tabKey), pageItems, page.second, refresh);
        } finally {
            updating = false;
        }
        itemSubject.onNext(new ArrayList<>(items));
        stateSubject.onNext(new LoadState(TaskResult.SUCCESS, refresh));
    }

    /** Another list of this feed got its first page: the screen hears of the newer rooms. */
    private void onOtherPage(String key, List<FeedItem> pageItems, boolean refresh) {
        if (!updating && refresh && key.equals(String.valueOf(feedActionCallback.tabKey)) && !pageItems.isEmpty()
                && pageItems.get(0).getRoom() != null) {
            long feedId = pageItems.get(0).getRoom().getId();
            mainHandler.post(() -> feedEvents.setValue(new FeedEvent(FeedEvent.NEW_DATA, feedId)));
        }
    }

    private void onLoadFailed(Throwable error, boolean refresh) {
        stateSubject.onNext(new LoadState(TaskResult.failed(error), refresh));
        if (repositoryCore instanceof FeedRepositoryCoreImpl) {
            ((FeedRepositoryCoreImpl) repositoryCore).notifyError(String.valueOf(error.getMessage()));
        }
    }

    /** The state of a paged listing's first load, told as this list's load state. */
    public void onTaskResult(TaskResult result) {
        if (result != null) {
            stateSubject.onNext(new LoadState(result, true));
        }
    }

    @Override
    public List<FeedItem> getFeedItems() {
        return items;
    }

    @Override
    public Observable<List<FeedItem>> observeItems() {
        return itemSubject;
    }

    @Override
    public Observable<LoadState> observeLoadStates() {
        return stateSubject;
    }

    /** What tells the item of this id among the list's items. */
    protected ItemFilter itemFilter(String id) {
        return o -> {
            FeedItem item = (FeedItem) o;
            return item != null && item.item != null && id != null && id.equals(item.item.getMixId());
        };
    }

    @Override
    public boolean removeItem(String id) {
        ItemFilter filter = itemFilter(id);
        for (int i = 0; i < items.size(); i++) {
            if (filter.matches(items.get(i))) {
                items.remove(i);
                itemSubject.onNext(new ArrayList<>(items));
                return true;
            }
        }
        return false;
    }

    @Override
    public FeedRepositoryCore getRepositoryCore() {
        return repositoryCore;
    }

    /** An active list is the one the core gives for its callback; an inactive one leaves the core. */
    @Override
    public void setActive(boolean active) {
        if (active) {
            repositoryCore.putItemRepository(feedActionCallback, this);
        } else if (repositoryCore.containsItemRepository(feedActionCallback, this)) {
            repositoryCore.putItemRepository(feedActionCallback, null);
        }
    }

    @Override
    public void release() {
        setActive(false);
        repositoryCore.removeChangeListener(otherPages);
        disposables.clear();
    }

    /** The list as a paged result over the same pages, one per channel. */
    @Override
    public FeedListing<PagedResult<FeedItem>, FeedLoadState> getFeedListing(String channel) {
        FeedListing<PagedResult<FeedItem>, FeedLoadState> listing = listings.get(channel);
        if (listing == null) {
            PagedResult<FeedItem> result = new PageCache<String, FeedItem>()
                    .setCaches(new ListCache<>(), new LruCache<>())
                    .setDataSource((isRefresh, pageId, pageSize) -> fetchPage(isRefresh, pageId, pageSize)
                            .doOnNext(page -> mainHandler.post(() -> onPage(page, isRefresh))))
                    .setCacheKey(channel)
                    .buildPagedList();
            listing = new FeedListing<>(result, stateSubject.map(state -> (FeedLoadState) state));
            listings.put(channel, listing);
        }
        return listing;
    }

    @Override
    public void setFeedStateSource(FeedStateSource source) {
        this.feedStateSource = source;
    }

    @Override
    public PublishSubject<Object> getRefreshSubject() {
        return refreshSubject;
    }

    @Override
    public void putParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public Observable<String> observeMessages() {
        return messageSubject;
    }

    @Override
    public Observable<List<ImageModel>> observeImages() {
        return imageSubject;
    }

    /** The paged listings' first loads are told as this list's load states while owner lives. */
    @Override
    public void bindLifecycle(LifecycleOwner owner) {
        for (FeedListing<PagedResult<FeedItem>, FeedLoadState> listing : listings.values()) {
            listing.result.getRefreshState().observe(owner, taskResultObserver());
        }
    }

    protected Observer<TaskResult> taskResultObserver() {
        return this::onTaskResult;
    }

    @Override
    public void reset() {
        if (loading != null) {
            loading.dispose();
        }
        items.clear();
        nextKey = null;
        hasMore = false;
        params.clear();
        itemSubject.onNext(new ArrayList<>(items));
    }

    /** An event of the feed for its screen: its kind and the feed id it is about. */
    public static final class FeedEvent {
        /** A newer first page of the feed came through another list of it (the id: its first room's). */
        public static final int NEW_DATA = 1;

        public final int type;
        public final long feedId;

        public FeedEvent(int type, long feedId) {
            this.type = type;
            this.feedId = feedId;
        }
    }

    /** The state of one load of the list. */
    public static final class LoadState implements FeedLoadState {
        public final TaskResult result;
        public final boolean refresh;

        public LoadState(TaskResult result, boolean refresh) {
            this.result = result;
            this.refresh = refresh;
        }

        @Override
        public TaskResult getResult() {
            return result;
        }

        @Override
        public boolean isRefresh() {
            return refresh;
        }
    }
}
