/*
 * Bundles the collaborators that the feed's view holder factories need, built once from a
 * FeedLiveFragment: a dislike handler over a newly created dislike API, the feed repository from
 * the service locator, the fragment's feed data and the shared room state holder. Its static
 * patchRedirect is the second patch hook that every factory's create consults before running its
 * default body.
 */
package com.bytedance.android.livesdk.feed.viewholder;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.dislike.DislikeApi;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.fragment.FeedLiveFragment;
import com.bytedance.android.livesdk.feed.services.ServiceLocator;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.bytedance.android.livesdkapi.room.RoomStateHolder;
import com.meituan.robust.ChangeQuickRedirect;

public final class FeedViewHolderContext {
    public static ChangeQuickRedirect patchRedirect;
    public DislikeHandler dislikePresenter;
    public FeedRepositoryCore feedService;
    public FeedData feedData;
    public RoomHolder liveService;
    public FeedLiveFragment fragment;

    public FeedViewHolderContext(FeedLiveFragment fragment) {
        this.dislikePresenter = new DislikeHandler(ApiServiceProvider.getInstance().create(DislikeApi.class));
        this.feedService = ServiceLocator.getInstance().getFeedRepositoryCore();
        // Copies the fragment's current feedData reference, so reassigning the fragment's field
        // later leaves this one pointing at the old object.
        this.feedData = fragment.feedData;
        this.liveService = RoomStateHolder.getInstance();
        this.fragment = fragment;
    }
}
