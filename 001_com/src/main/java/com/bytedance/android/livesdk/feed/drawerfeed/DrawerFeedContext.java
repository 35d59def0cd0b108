package com.bytedance.android.livesdk.feed.drawerfeed;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedViewCallback;
import com.bytedance.android.livesdk.feed.adapter.listener.OnFeedItemClickListener;
import com.bytedance.android.livesdk.feed.dislike.DislikeApi;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.services.ServiceLocator;
import com.bytedance.android.livesdk.feed.tab.data.TabRepositoryProvider;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.bytedance.android.livesdkapi.room.RoomStateHolder;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * What the drawer feed's rows share: the dislike requests, the feed's core and tabs, the room holder,
 * and the drawer's own settings of its rows ({@link FeedConfig}); it makes the row factories by type.
 */
public final class DrawerFeedContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DislikeHandler dislikeHandler;
    public final FeedRepositoryCore feedRepositoryCore;
    public final FeedData feedData;
    public final RoomHolder roomHolder;
    public final FeedConfig feedConfig;

    public DrawerFeedContext(DrawerFeedLiveFragment fragment) {
        this.dislikeHandler = new DislikeHandler(ApiServiceProvider.getInstance().getService(DislikeApi.class));
        this.feedRepositoryCore = ServiceLocator.getInstance().getFeedRepositoryCore();
        this.feedData = TabRepositoryProvider.getInstance();
        this.roomHolder = RoomStateHolder.getInstance();
        this.feedConfig = new FeedConfig(fragment, new FeedItemClickListener(fragment));
    }

    /**
     * The row factories by row type ({@link DrawerFeedLiveAdapter}'s layouts): a room is a small or a
     * large card (1), then the ad (3), the banner (6, 1001), the rank (1002), the tab row (1003), the
     * followed rooms (1004) and the gap (the main feed's gap type).
     */
    public Map<Integer, ViewHolderFactory> createFactories(DrawerFeedLiveFragment fragment) {
        Map<Integer, ViewHolderFactory> factories = new HashMap<>();
        factories.put(FeedItem.TYPE_ROOM, fragment.isSmallStyle()
                ? new DrawerSmallLiveViewHolderCreator(this, dislikeHandler, feedRepositoryCore, feedData, roomHolder)
                : new LargeLiveViewHolderCreator(this, dislikeHandler, feedRepositoryCore, feedData, roomHolder));
        factories.put(3, new HotsoonLiveAdViewHolderCreator(dislikeHandler, feedRepositoryCore, feedData, roomHolder));
        ViewHolderFactory banner = new DrawerBannerViewHolderCreator(null);
        factories.put(6, banner);
        factories.put(1001, banner);
        factories.put(1002, RankViewHolderFactory.INSTANCE);
        factories.put(1003, new DrawerLiveTabViewHolderCreator(fragment));
        factories.put(1004, HorFollowViewHolderFactory.INSTANCE);
        factories.put(NewFeedLiveFragment.TYPE_GAP, GapViewHolderFactory.INSTANCE);
        return factories;
    }

    /** The drawer's settings of its rows: the extra log parameters, the screen, where a tap goes. */
    public static final class FeedConfig {
        public final Map<String, String> extraParams = new HashMap<>();
        public final FeedViewCallback screen;
        public final OnFeedItemClickListener clickListener;

        public FeedConfig(FeedViewCallback screen, OnFeedItemClickListener clickListener) {
            this.screen = screen;
            this.clickListener = clickListener;
        }
    }
}
