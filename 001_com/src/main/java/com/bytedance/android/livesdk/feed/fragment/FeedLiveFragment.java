package com.bytedance.android.livesdk.feed.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.paging.viewmodel.PagingViewModel;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.adapter.AdapterDataSource;
import com.bytedance.android.livesdk.feed.adapter.FeedAdapter;
import com.bytedance.android.livesdk.feed.adapter.listener.OnFeedItemClickListener;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.data.FeedTab;
import com.bytedance.android.livesdk.feed.model.FeedTabInfo;
import com.bytedance.android.livesdk.feed.repository.FeedRepository;
import com.bytedance.android.livesdk.feed.tab.data.TabRepositoryProvider;
import com.bytedance.android.livesdk.feed.tab.data.impl.DefaultFeedRepository;
import com.bytedance.android.livesdk.feed.viewholder.FeedViewHolderContext;
import com.bytedance.android.livesdk.feed.viewholder.FeedViewHolderContextTracker;
import com.bytedance.android.livesdk.feed.viewholder.HorFollowLiveFeedViewHolderFactory;
import com.bytedance.android.livesdk.feed.viewholder.HotsoonLiveAdViewHolderFactory;
import com.bytedance.android.livesdk.feed.viewholder.LargeLiveViewHolderFactory;
import com.bytedance.android.livesdk.feed.viewholder.LiveBannerViewHolderFactory;
import com.bytedance.android.livesdk.feed.viewholder.LiveGapViewHolderFactory;
import com.bytedance.android.livesdk.feed.viewholder.LiveRankViewHolderFactory;
import com.bytedance.android.livesdk.feed.viewholder.LiveTabViewHolderFactory;
import com.bytedance.android.livesdk.feed.viewholder.SmallLiveViewHolderFactory;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live feed of the host's tab (the one {@code FeedFragmentFactory} makes): the rooms of the feed
 * (a {@link FeedRepository}, page by page) one card a row, with the feed's other rows (banner, tab
 * row, ad, rank, followed rooms, gap) made by the {@code feed.viewholder} factories; the feed's tabs
 * ({@link #feedRepository}) are refreshed by the factory. A tapped card enters its room.
 */
public class FeedLiveFragment extends BaseTabFeedFragment implements AdapterDataSource, OnFeedItemClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /** The row type of a room's small card. */
    public static final int TYPE_SMALL_ROOM = 4;

    /** Where the rooms entered from the feed are entered from. */
    public String enterFrom = "live_merge";
    /** The feed's tabs, refreshed from the server when the factory made the fragment. */
    public DefaultFeedRepository feedRepository;
    /** The tabs the rows read. */
    public FeedData feedData;
    public RecyclerView recyclerView;
    public FeedAdapter adapter;
    FeedRepository repository;
    private long tabId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentTab = new FeedTabInfo(enterFrom);
        currentTab.label = enterFrom;
        feedData = feedRepository != null ? feedRepository : TabRepositoryProvider.getInstance();
        repository = new FeedRepository(tabId, enterFrom);
        FeedViewHolderContext context = new FeedViewHolderContext(this);
        adapter = new FeedAdapter(createFactories(context), context.feedService);
        adapter.setHolderArgs(this);
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** The row factories by row type, the same types as the drawer's feed. */
    Map<Integer, ViewHolderFactory> createFactories(FeedViewHolderContext context) {
        Map<Integer, ViewHolderFactory> factories = new HashMap<>();
        factories.put(FeedItem.TYPE_ROOM, new LargeLiveViewHolderFactory(context, context.dislikePresenter, context.feedService, context.feedData, context.liveService));
        factories.put(TYPE_SMALL_ROOM, new SmallLiveViewHolderFactory(context, context.dislikePresenter, context.feedService, context.feedData, context.liveService));
        factories.put(3, new HotsoonLiveAdViewHolderFactory(context.dislikePresenter, context.feedService, context.feedData, context.liveService));
        ViewHolderFactory banner = new LiveBannerViewHolderFactory(new FeedViewHolderContextTracker(context));
        factories.put(6, banner);
        factories.put(1001, banner);
        factories.put(1002, LiveRankViewHolderFactory.INSTANCE);
        factories.put(1003, new LiveTabViewHolderFactory(this));
        factories.put(1004, HorFollowLiveFeedViewHolderFactory.INSTANCE);
        factories.put(NewFeedLiveFragment.TYPE_GAP, LiveGapViewHolderFactory.INSTANCE);
        return factories;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeRepository();
        repository.refresh();
    }

    private void observeRepository() {
        PagingViewModel<FeedItem> paging = new ViewModelProvider(this).get(PagingViewModel.class);
        paging.pagedResult = repository.getFeedListing().result;
        adapter.setViewModel(getViewLifecycleOwner(), paging);
        // The items of each page, the next pages asked, and when each page came.
        adapter.bind(repository.pages.observeItems().concatMapIterable(items -> items),
                repository.pages.observeLoadStates().filter(state -> state.result.isRunning() && !state.refresh),
                repository.pages.observeItems().map(items -> Pair.create(items, System.currentTimeMillis())));
    }

    @Override
    public void onDestroyView() {
        if (repository != null) {
            adapter.unbind();
            repository.release();
        }
        super.onDestroyView();
    }

    /** The id of the tab whose rooms show (0: the feed's own). */
    public long getTabId() {
        return tabId;
    }

    /** Lists the rooms of another tab of the feed. */
    public void selectTab(FeedTab tab) {
        if (tab == null || tab.id == tabId || getView() == null) {
            return;
        }
        tabId = tab.id;
        currentTab.subTab = tab.name;
        repository.release();
        repository = new FeedRepository(tab.id, enterFrom);
        observeRepository();
        repository.refresh();
    }

    /** The rooms loaded, in order. */
    public List<FeedItem> getItems() {
        List<FeedItem> items = repository == null ? null : repository.items.getValue();
        return items == null ? new ArrayList<>() : items;
    }

    @Override
    public FeedActionCallback getDataSource() {
        return repository.pages.feedActionCallback;
    }

    /** The feed has no pull-down layout of its own. */
    @Override
    public BannerSwipeRefreshLayout.OnSwipeTargetListener getRefreshLayout() {
        return null;
    }

    /** Enters the tapped card's room through the room link of the live SDK. */
    @Override
    public void onFeedItemClick(FeedItem item) {
        Room room = item == null ? null : item.getRoom();
        ILiveActionHandler handler = ServiceManager.getService(ILiveActionHandler.class);
        if (room == null || handler == null || getContext() == null) {
            return;
        }
        SchemaRequests.SchemaParams params = new SchemaRequests.SchemaParams();
        params.room = room;
        params.roomId = room.getId();
        params.enterFrom = enterFrom;
        params.enterMethod = "live_cover";
        params.requestId = repository.pendingString;
        handler.openRoom(getContext(), params);
    }
}
