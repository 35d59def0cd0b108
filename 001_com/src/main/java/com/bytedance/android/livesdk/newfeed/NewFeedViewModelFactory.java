/*
 * Builds the feed's view models for ViewModelProvider. The constructor takes the repository, feed
 * data, context, dislike handler and callback, and the two fluent setters add a session id and a
 * room info provider. create picks a view model by testing the requested class against each known
 * type in turn. The setters must run before the provider calls create, because create reads the
 * fields at that moment.
 */
package com.bytedance.android.livesdk.newfeed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedDislikeHandler;
import com.bytedance.android.livesdk.feed.IFeedRepository;
import com.bytedance.android.livesdk.feed.RoomInfoProvider;
import com.bytedance.android.livesdk.feed.callback.FeedCallback;
import com.bytedance.android.livesdk.feed.viewmodel.BaseFeedDataViewModel;
import com.bytedance.android.livesdk.feed.viewmodel.DislikeTipViewModel;
import com.bytedance.android.livesdk.feed.viewmodel.FragmentFeedViewModel;
import com.bytedance.android.livesdk.feed.viewmodel.LiveFeedViewModel;
import com.bytedance.android.livesdk.feed.viewmodel.TabFeedViewModel;
import com.bytedance.android.livesdk.feed.viewmodel.TimeOutRefreshViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NewFeedViewModelFactory implements ViewModelProvider.Factory {
    public static ChangeQuickRedirect redirect;
    private FeedCallback callback;
    private Context context;
    private FeedData feedData;
    private RoomInfoProvider feedSettings;
    private FeedDislikeHandler dislikeHandler;

    private IFeedRepository repository;

    /**
     * sessionId defaults to 0 and feedSettings to null when the setters are never called; both
     * values go straight into the view models that take them.
     */
    private long sessionId;

    public NewFeedViewModelFactory(IFeedRepository iFeedRepository, FeedData feedData, Context context, FeedDislikeHandler feedDislikeHandler, FeedCallback feedCallback) {
        this.repository = iFeedRepository;
        this.feedData = feedData;
        this.context = context;
        this.dislikeHandler = feedDislikeHandler;
        this.callback = feedCallback;
    }

    public final NewFeedViewModelFactory setSessionId(long j) {
        this.sessionId = j;
        return this;
    }

    public final NewFeedViewModelFactory setFeedSettings(RoomInfoProvider roomInfoProvider) {
        this.feedSettings = roomInfoProvider;
        return this;
    }

    public <T extends ViewModel> T create(Class<T> cls) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 35604);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // isAssignableFrom is true when the requested class equals the tested class or is one of
        // its supertypes. A request for a shared supertype is therefore served by the first
        // matching branch, so branch order decides the result.
        if (cls.isAssignableFrom(BaseFeedDataViewModel.class)) {
            return (T) new BaseFeedDataViewModel(this.repository, this.feedSettings, this.callback);
        }
        if (cls.isAssignableFrom(FragmentFeedViewModel.class)) {
            return (T) new FragmentFeedViewModel(this.repository, this.feedSettings, this.callback);
        }
        if (cls.isAssignableFrom(TabFeedViewModel.class)) {
            return (T) new TabFeedViewModel(this.repository, this.feedSettings, this.feedData, this.callback, this.dislikeHandler, this.sessionId);
        }
        if (cls.isAssignableFrom(DislikeTipViewModel.class)) {
            return (T) new DislikeTipViewModel(this.feedData, this.sessionId, this.context);
        }
        if (cls.isAssignableFrom(TimeOutRefreshViewModel.class)) {
            return (T) new TimeOutRefreshViewModel();
        }
        // getLiveFeedConfig is called on feedData here, so a null feedData from the constructor
        // fails only when this type is requested.
        if (cls.isAssignableFrom(LiveFeedViewModel.class)) {
            return (T) new LiveFeedViewModel(this.repository, this.feedData.getLiveFeedConfig());
        }
        if (cls.isAssignableFrom(NewLiveFeedViewModel.class)) {
            return (T) new NewLiveFeedViewModel(this.repository);
        }
        // Any class that none of the branches accept, for example an unrelated ViewModel subclass,
        // gets an IllegalArgumentException naming it.
        StringBuilder sb = new StringBuilder();
        sb.append("unknown model ");
        sb.append(cls.getName());
        throw new IllegalArgumentException(sb.toString());
    }
}
