package com.bytedance.android.livesdk.feed.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.paging.PagedResult;
import com.bytedance.android.live.core.state.TaskResult;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.data.FeedListing;
import com.bytedance.android.livesdk.feed.data.FeedLoadState;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rooms of a live feed, loaded from the server's feed (its room items; items of other kinds are
 * dropped): the list, the state of the last load and the position the user is at. A paged list
 * takes the same pages ({@link #getFeedListing}); while it has one, the list is the pages loaded.
 */
public class FeedRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The live feed request. */
    public interface FeedApi {
        @GET("webcast/feed/")
        Observable<ApiResponse<FeedItem, FeedExtra>> feed(@Query("tab_id") long tabId, @Query("req_from") String reqFrom);
    }

    public final MutableLiveData<List<FeedItem>> items = new MutableLiveData<>();
    public final MutableLiveData<TaskResult> loadState = new MutableLiveData<>();
    /** The position of the row shown to the user; its holder is told it is visible. */
    public final MutableLiveData<Integer> visiblePosition = new MutableLiveData<>();
    public final RepositoryState state = new RepositoryState(this);
    /** The request id of the last page, which room entries are reported with. */
    public String pendingString;

    private final long tabId;
    private final String reqFrom;
    private Disposable loading;
    /** The same feed page by page, for a paged list; kept in the feed's core under its list. */
    public final BaseFeedRepository pages;
    private CompositeDisposable pageItems;

    public FeedRepository(long tabId, String reqFrom) {
        this.tabId = tabId;
        this.reqFrom = reqFrom;
        FeedActionCallback list = new FeedActionCallback();
        list.source = reqFrom;
        list.tabKey = tabId;
        list.channelId = reqFrom;
        this.pages = new BaseFeedRepository(list) {
            @Override
            public Observable<Pair<List<FeedItem>, FeedExtra>> fetchPage(boolean isRefresh, Long pageId, int pageSize) {
                return ApiServiceProvider.getInstance().getService(FeedApi.class).feed(tabId, reqFrom)
                        .map(response -> Pair.create(rooms(response), response.extra));
            }
        };
    }

    /** The feed as a paged list; from now on the list is its pages and a refresh loads them anew. */
    public FeedListing<PagedResult<FeedItem>, FeedLoadState> getFeedListing() {
        if (pageItems == null) {
            pageItems = new CompositeDisposable(pages.observeItems().subscribe(items::setValue),
                    pages.observeLoadStates().subscribe(state -> onTaskResult(state.getResult())));
        }
        return pages.getFeedListing(reqFrom);
    }

    /** Loads the feed again; a load under way is dropped. */
    public void refresh() {
        if (pageItems != null) {
            pages.refresh();
            return;
        }
        if (loading != null) {
            loading.dispose();
        }
        onTaskResult(TaskResult.RUNNING);
        loading = ApiServiceProvider.getInstance().getService(FeedApi.class).feed(tabId, reqFrom)
                .map(FeedRepository::rooms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rooms -> {
                    items.setValue(rooms);
                    onTaskResult(TaskResult.SUCCESS);
                }, error -> onTaskResult(TaskResult.failed(error)));
    }

    void onTaskResult(TaskResult result) {
        loadState.setValue(result);
    }

    /** The room items of an answer, each with its room read; an error status fails the load. */
    public static List<FeedItem> rooms(ApiResponse<FeedItem, FeedExtra> response) {
        if (response.statusCode != 0) {
            throw new IllegalStateException("feed not loaded, status " + response.statusCode);
        }
        if (response.data == null) {
            return Collections.emptyList();
        }
        List<FeedItem> rooms = new ArrayList<>();
        for (FeedItem item : response.data) {
            item.init();
            if (item.getRoom() != null) {
                rooms.add(item);
            }
        }
        return rooms;
    }

    /** The feed's item with this mix id, if it is loaded. */
    public Observable<FeedItem> find(String mixId) {
        List<FeedItem> loaded = items.getValue();
        return Observable.fromIterable(loaded == null ? Collections.<FeedItem>emptyList() : loaded)
                .filter(new FeedItemMixIdFilter(mixId));
    }

    public void release() {
        if (loading != null) {
            loading.dispose();
        }
        if (pageItems != null) {
            pageItems.dispose();
        }
        pages.release();
    }

    /** What the repository's refresh triggers keep between calls. */
    public static class RepositoryState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final FeedRepository refreshTask;
        public String firstValue;
        public String secondValue;
        public long counter;

        RepositoryState(FeedRepository repository) {
            this.refreshTask = repository;
        }
    }
}
