/*
 * Gathers the feed's shared collaborators once, from process-wide singletons, for the view holder
 * factories to read. Its fields are public and mutable.
 */
package com.bytedance.android.livesdk.newfeed;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.dislike.DislikeApi;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.services.ServiceLocator;
import com.bytedance.android.livesdk.feed.tab.data.TabRepositoryProvider;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment;
import com.bytedance.android.livesdkapi.LinkRouterLocator;
import com.bytedance.android.livesdkapi.depend.live.LiveConfig;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.bytedance.android.livesdkapi.room.RoomStateHolder;
import com.meituan.robust.ChangeQuickRedirect;

public final class NewFeedLiveComponents {
    /**
     * Patch redirect consulted by the view holder factories before they build holders from this
     * object's fields.
     */
    public static ChangeQuickRedirect redirect;
    public NewFeedLiveFragment fragment;
    public FeedRepositoryCore feedConfig;
    public FeedData feedRepository;
    public RoomHolder feedSettings;
    public LiveConfig liveConfig;

    /**
     * Field initializers run before the constructor body, so the dislike handler exists before the
     * other fields are assigned.
     */
    public DislikeHandler dislikeManager = new DislikeHandler(ApiServiceProvider.getInstance().getService(DislikeApi.class));

    public NewFeedLiveComponents(NewFeedLiveFragment newFeedLiveFragment) {
        this.feedConfig = ServiceLocator.getInstance().getFeedRepositoryCore();
        this.feedRepository = TabRepositoryProvider.getInstance();
        this.feedSettings = RoomStateHolder.getInstance();
        // When no LinkRouterLocator instance is available, liveConfig stays null, and anything
        // reading it must handle that.
        if (LinkRouterLocator.getInstance() != null) {
            this.liveConfig = LinkRouterLocator.getInstance().getLiveConfig();
        }
        this.fragment = newFeedLiveFragment;
    }
}
