package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.live.core.rxutils.RxViewModel;
import com.bytedance.android.livesdk.feed.IFeedRepository;
import com.bytedance.android.livesdk.feed.base.FeedMarker;
import com.bytedance.android.livesdk.feed.services.ServiceLocator;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The live feed's page model: its list's repository, the feed source it lists from, whether the
 * live feed is on, and the url its list was requested with.
 */
public class LiveFeedViewModel extends RxViewModel {
    public static ChangeQuickRedirect patchRedirect;

    public final IFeedRepository repository;
    public final FeedMarker feedSource;
    public final boolean liveFeedEnabled;
    public String requestUrl;

    /** Lays a style 5 feed's kept rows out again when a page of it fails. */
    private final StyleFeedReorderCallback reorder = new StyleFeedReorderCallback(this);

    public LiveFeedViewModel(IFeedRepository repository, FeedMarker feedSource, boolean liveFeedEnabled) {
        this.repository = repository;
        this.feedSource = feedSource;
        this.liveFeedEnabled = liveFeedEnabled;
        ServiceLocator.getInstance().getFeedRepositoryCore().addErrorListener(reorder);
    }

    @Override
    public void onCleared() {
        ServiceLocator.getInstance().getFeedRepositoryCore().removeErrorListener(reorder);
        super.onCleared();
    }

    public LiveFeedViewModel(IFeedRepository repository, FeedMarker feedSource) {
        this(repository, feedSource, true);
    }
}
