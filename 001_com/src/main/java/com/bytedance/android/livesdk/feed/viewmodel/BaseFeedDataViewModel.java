package com.bytedance.android.livesdk.feed.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.rxutils.RxViewModel;
import com.bytedance.android.livesdk.feed.IFeedRepository;
import com.bytedance.android.livesdk.feed.RoomInfoProvider;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.callback.FeedCallback;
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * A feed screen's view of its list: the items loaded (itemsData), the state of each load
 * (stateData), the finished loads (resultData) and the feed's messages (messageData), each taken
 * from the repository; a screen asks for the list anew (refresh) or for the next page (loadMore).
 */
public class BaseFeedDataViewModel extends RxViewModel {
    public static ChangeQuickRedirect patchRedirect;

    public final IFeedRepository repository;
    protected final RoomInfoProvider roomInfoProvider;
    protected final FeedCallback feedCallback;
    public final MutableLiveData<List<FeedItem>> itemsData = new MutableLiveData<>();
    public final MutableLiveData<BaseFeedRepository.LoadState> stateData = new MutableLiveData<>();
    public final MutableLiveData<BaseFeedRepository.LoadState> resultData = new MutableLiveData<>();
    public final MutableLiveData<String> messageData = new MutableLiveData<>();
    /** Loads the list's next page; the repository, when it pages. */
    public LoadMoreHandler loadMoreHandler;

    public BaseFeedDataViewModel(IFeedRepository repository, RoomInfoProvider roomInfoProvider, FeedCallback feedCallback) {
        this.repository = repository;
        this.roomInfoProvider = roomInfoProvider;
        this.feedCallback = feedCallback;
        if (repository instanceof LoadMoreHandler) {
            loadMoreHandler = (LoadMoreHandler) repository;
        }
        addDisposable(repository.observeItems().subscribe(new ListValueConsumer(this), this::logError));
        addDisposable(repository.observeLoadStates().subscribe(new StateValueConsumer(this), this::logError));
        addDisposable(repository.observeLoadStates().filter(state -> !state.result.isRunning())
                .subscribe(new ResultValueConsumer(this), this::logError));
        addDisposable(repository.observeMessages().subscribe(new StringFeedConsumer(this), this::logError));
    }

    private void logError(Throwable throwable) {
        LiveLogger.error("feed", String.valueOf(throwable.getMessage()), throwable);
    }

    /** A message the feed brought for its screen (a tip, a toast). */
    public void handleMessage(String message) {
        messageData.setValue(message);
    }

    public void refresh() {
        repository.refresh();
    }

    /** Asks for the next page of the list. */
    protected void fetchNext() {
        if (loadMoreHandler != null) {
            loadMoreHandler.loadMore(null, "feed_loadmore");
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        repository.release();
    }

    /** Loads the page after the last one of a list. */
    public interface LoadMoreHandler {
        void loadMore(FeedActionCallback callback, String event);
    }
}
