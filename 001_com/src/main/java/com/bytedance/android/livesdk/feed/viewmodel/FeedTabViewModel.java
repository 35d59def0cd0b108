package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.live.core.rxutils.RxViewModel;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.ListComparator;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.user.IUserCenter;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * The feed's tabs for a tab bar: the tab list is requested once at the start, and after each login
 * or logout the repository's tab updates are followed; the visible tabs go to {@link #tabsSubject}
 * when they differ from the ones shown.
 */
public class FeedTabViewModel extends RxViewModel {
    public static ChangeQuickRedirect patchRedirect;

    final FeedData tabRepository;
    final ListComparator<FeedItem2> tabComparator;
    /** The last visible tab list; a new subscriber gets it at once. */
    public final BehaviorSubject<List<FeedItem2>> tabsSubject = BehaviorSubject.create();
    public FeedItem2 selectedTab;

    public FeedTabViewModel(FeedData tabRepository, ListComparator<FeedItem2> tabComparator, IUserCenter userCenter) {
        this.tabRepository = tabRepository;
        this.tabComparator = tabComparator;
        addDisposable(userCenter.getUserUpdates()
                .map(UserIdMapper.INSTANCE)
                .filter(LoginStatePredicate.INSTANCE)
                .subscribe(new FeedSubscriptionConsumer(this), NoOpConsumer.INSTANCE));
        // The first request: its tabs are kept by the repository, failures are logged.
        addDisposable(tabRepository.refreshItems().subscribe(IdleConsumer.INSTANCE, TabRequestErrorLogger.INSTANCE));
    }
}
