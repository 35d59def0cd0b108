package com.bytedance.android.livesdk.newfeed.repository;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.filter.ItemFilter;
import com.bytedance.android.live.core.state.TaskResult;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;
import com.bytedance.android.livesdk.feed.repository.FeedRepository;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * The main live feed's rooms: pages of the server's feed (`webcast/feed/`) for the tab and source of
 * its {@link FeedActionCallback}, each room item read and given the page's log id. The screen's
 * refresh signal loads the list anew; the covers of a page's rooms go to {@link #observeImages}; the screen hears of each page on the main thread
 * ({@link FeedState#refreshListener}).
 */
public class NewFeedRepository extends BaseFeedRepository {
    public static ChangeQuickRedirect patchRedirect;

    public final FeedState state = new FeedState();
    /** The token the feed's last page was requested under. */
    public String feedToken;

    public NewFeedRepository(FeedActionCallback feedActionCallback) {
        super(feedActionCallback);
        disposables.add(getRefreshSubject()
                .doOnNext(new ResetTimestampConsumer(state))
                .subscribe(signal -> refresh(), DiscardingConsumer.instance));
    }

    @Override
    public Observable<Pair<List<FeedItem>, FeedExtra>> fetchPage(boolean isRefresh, Long pageId, int pageSize) {
        return ApiServiceProvider.getInstance().getService(FeedRepository.FeedApi.class)
                .feed(feedActionCallback.tabKey, feedActionCallback.source)
                .map(response -> Pair.create(FeedRepository.rooms(response), response.extra))
                .doOnNext(LogPbAttachConsumer.instance)
                .doOnNext(new CoverListConsumer(state))
                .doOnNext(page -> state.lastFetchTime = System.currentTimeMillis())
                .doOnNext(new MainThreadPostConsumer(state));
    }

    /** The covers of each page's playable items. */
    @Override
    public Observable<List<com.bytedance.android.live.base.model.ImageModel>> observeImages() {
        return state.coverSubject;
    }

    @Override
    protected ItemFilter itemFilter(String id) {
        return new MixIdFilter(id);
    }

    @Override
    protected Observer<TaskResult> taskResultObserver() {
        return new NewFeedRepository$$Lambda$3(this);
    }

    /** Who hears that a page of the feed came. */
    public interface OnFeedRefreshListener {
        void onRefresh();
    }

    /** What the feed's page pipeline keeps between pages. */
    public static class FeedState {
        public static ChangeQuickRedirect patchRedirect;
        public OnFeedRefreshListener refreshListener = () -> { };
        public final PublishSubject<List<com.bytedance.android.live.base.model.ImageModel>> coverSubject = PublishSubject.create();
        public String nextCursor;
        public String nextToken;
        /** When the last page came (ms), 0 after the screen asked for the list anew. */
        public long lastFetchTime;
    }
}
