/*
 * Builds the feed view models from one shared set of dependencies given to the constructor, plus a
 * channel id and a RoomInfoProvider supplied through the chained setters. create tests the
 * requested class against each known model in a fixed order and passes each model only the
 * dependencies it takes. An unknown class throws IllegalArgumentException. The setters must run
 * before create for their values to reach the models, because create reads the fields at call
 * time.
 */
package com.bytedance.android.livesdk.feed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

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

public class FeedViewModelFactory implements ViewModelProvider.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IFeedRepository repository;
    private FeedData dataSource;
    private Context context;
    /**
     * Zero until setChannelId is called; passed to TabFeedViewModel and DislikeTipViewModel.
     */
    private long channelId;
    private FeedCallback feedCallback;
    private FeedDislikeHandler dislikeHandler;
    /**
     * Null until setFeedParams is called; passed to the base, fragment and tab models.
     */
    private RoomInfoProvider feedParams;
    /**
     * Defaults to true. Only the six-argument constructor changes it, and only LiveFeedViewModel
     * receives it.
     */
    private boolean liveFeedEnabled = true;

    public FeedViewModelFactory(IFeedRepository repository, FeedData feedDataSource, Context context, FeedDislikeHandler dislikeHandler, FeedCallback callback) {
        this.repository = repository;
        this.dataSource = feedDataSource;
        this.context = context;
        this.dislikeHandler = dislikeHandler;
        this.feedCallback = callback;
    }

    public FeedViewModelFactory(IFeedRepository repository, FeedData feedDataSource, Context context, FeedDislikeHandler dislikeHandler, FeedCallback callback, boolean liveFeedEnabled) {
        this(repository, feedDataSource, context, dislikeHandler, callback);
        this.liveFeedEnabled = liveFeedEnabled;
    }

    public final FeedViewModelFactory setChannelId(long id) {
        this.channelId = id;
        return this;
    }

    public final FeedViewModelFactory setFeedParams(RoomInfoProvider provider) {
        this.feedParams = provider;
        return this;
    }

    public <T extends ViewModel> T create(Class<T> modelClass) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{modelClass}, this, changeQuickRedirect, false, 27564);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }

        // isAssignableFrom also matches when the requested class is a supertype of the model
        // class. A request for a supertype is therefore answered by the first model in this order
        // that extends it.
        if (modelClass.isAssignableFrom(BaseFeedDataViewModel.class)) {
            return (T) new BaseFeedDataViewModel(repository, feedParams, feedCallback);
        }

        if (modelClass.isAssignableFrom(FragmentFeedViewModel.class)) {
            return (T) new FragmentFeedViewModel(repository, feedParams, feedCallback);
        }

        if (modelClass.isAssignableFrom(TabFeedViewModel.class)) {
            return (T) new TabFeedViewModel(repository, feedParams, dataSource, feedCallback, dislikeHandler, channelId);
        }

        if (modelClass.isAssignableFrom(DislikeTipViewModel.class)) {
            return (T) new DislikeTipViewModel(dataSource, channelId, context);
        }

        if (modelClass.isAssignableFrom(TimeOutRefreshViewModel.class)) {
            return (T) new TimeOutRefreshViewModel();
        }

        if (modelClass.isAssignableFrom(LiveFeedViewModel.class)) {
            // dataSource is dereferenced here, so this branch needs a non-null FeedData.
            return (T) new LiveFeedViewModel(repository, dataSource.getFeedSource(), liveFeedEnabled);
        }

        throw new IllegalArgumentException("unknown model " + modelClass.getName());
    }
}
