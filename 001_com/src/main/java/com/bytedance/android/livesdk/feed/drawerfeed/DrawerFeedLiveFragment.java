package com.bytedance.android.livesdk.feed.drawerfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.feed.fragment.BaseTabFeedFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.depend.view.LifecycleCallback;
import com.bytedance.android.live.core.paging.viewmodel.PagingViewModel;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.feed.adapter.AdapterDataSource;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.model.FeedTabInfo;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.repository.FeedRepository;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The live drawer's feed: the rooms live now (loaded page by page by a {@link FeedRepository}), a
 * small card each in two columns ({@link DrawerFeedLiveAdapter}, the rows made by the factories of
 * {@link DrawerFeedContext}); the first card is told it is in view once the list shows, and tapping a
 * card enters its room through the live SDK's room link.
 */
public class DrawerFeedLiveFragment extends BaseTabFeedFragment implements AdapterDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final String ENTER_FROM = "live_drawer";

    public LifecycleCallback lifecycleCallback;
    public RecyclerView recyclerView;
    public Integer selectedPosition;
    public boolean hasNewData;
    public boolean isReady;
    public boolean initialLoadDone;
    public boolean refreshEnabled = true;
    FeedRepository repository;
    public DrawerFeedLiveAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentTab = new FeedTabInfo(ENTER_FROM);
        currentTab.label = ENTER_FROM;
        repository = new FeedRepository(0, ENTER_FROM);
        DrawerFeedContext context = new DrawerFeedContext(this);
        adapter = new DrawerFeedLiveAdapter(context.createFactories(), context.feedRepositoryCore, this);
        adapter.setHolderArgs(this);
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.drawer_feed_list);
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PagingViewModel<FeedItem> paging = new ViewModelProvider(this).get(PagingViewModel.class);
        paging.pagedResult = repository.getFeedListing().result;
        adapter.setViewModel(getViewLifecycleOwner(), paging);
        repository.items.observe(getViewLifecycleOwner(), items -> {
            initialLoadDone = true;
            if (lifecycleCallback != null) {
                // the first rows are in: the drawer's loading view goes
                lifecycleCallback.stop();
            }
            hasNewData = false;
            if (!items.isEmpty()) {
                // once the rows are laid out, the first is in view
                recyclerView.post(() -> repository.visiblePosition.setValue(0));
            }
        });
        repository.visiblePosition.observe(getViewLifecycleOwner(), new DrawerFeedLiveFragment$$Lambda$5(this));
        repository.visiblePosition.observe(getViewLifecycleOwner(), new DrawerFeedLiveFragment$$Lambda$3(this));
        isReady = true;
        refresh(ENTER_FROM);
    }

    /** The drawer that holds the feed keeps its own touches while the feed shows. */
    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleCallback != null) {
            lifecycleCallback.start();
        }
    }

    /** A room entered from the feed pauses it: the drawer that holds it closes. */
    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleCallback != null) {
            lifecycleCallback.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (repository != null) {
            repository.release();
        }
        super.onDestroyView();
    }

    /** Loads the feed again (the pull-down of the list). */
    public void refresh(String category) {
        if (repository != null && refreshEnabled) {
            repository.refresh();
        }
    }

    /** The drawer shows its rooms in the small style. */
    public boolean isSmallStyle() {
        return true;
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

    /** The drawer's feed has no pull-down layout of its own. */
    @Override
    public BannerSwipeRefreshLayout.OnSwipeTargetListener getRefreshLayout() {
        return null;
    }

    /** Enters the tapped row's room through the room link of the live SDK. */
    public void handleFeedItemClick(FeedItem item) {
        Room room = item == null ? null : item.getRoom();
        ILiveActionHandler handler = ServiceManager.getService(ILiveActionHandler.class);
        if (room == null || handler == null || getContext() == null) {
            return;
        }
        SchemaRequests.SchemaParams params = new SchemaRequests.SchemaParams();
        params.room = room;
        params.roomId = room.getId();
        params.enterFrom = ENTER_FROM;
        params.enterMethod = "drawer_cover";
        params.requestId = repository != null ? repository.pendingString : null;
        handler.openRoom(getContext(), params);
    }
}
