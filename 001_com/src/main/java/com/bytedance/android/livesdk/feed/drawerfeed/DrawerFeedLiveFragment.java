package com.bytedance.android.livesdk.feed.drawerfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.feed.fragment.BaseTabFeedFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.depend.view.LifecycleCallback;
import com.bytedance.android.live.core.paging.viewmodel.PagingViewModel;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.feed.adapter.AdapterDataSource;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.model.FeedTabInfo;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.data.FeedTab;
import com.bytedance.android.livesdk.feed.event.FeedModeEvent;
import com.bytedance.android.livesdk.rxbus.RxBus;
import com.bytedance.android.livesdk.feed.drawerfeed.item.FeedItemKey;
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;
import com.bytedance.android.livesdk.feed.repository.FeedRepository;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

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
    /** Told when the feed's mode is turned on or off ({@link FeedModeEvent} on the bus). */
    public ModeListener modeListener;
    /** The pull-down layout around the list; pulling it loads the feed anew. */
    public BannerSwipeRefreshLayout refreshLayout;
    /** Told when a load of the feed succeeded; set by the screen that holds the feed. */
    public FeedLoadCallback feedLoadCallback;
    /** Told when a load of the feed ended, well or not; set by the screen that holds the feed. */
    public LoadStateListener loadStateListener;
    /** The tip over the list that newer rooms are there to pull in. */
    public RefreshTip refreshTip;
    /** The tab whose rooms the list shows; null: the drawer's own feed (tab 0). */
    FeedTab selectedTab;
    private final TabSelectListener tabSelectListener = new TabSelectListener(this);
    private Disposable modeEvents;
    private Disposable readyEvents;
    /** Starts the feed when it is ready: its first page loads. */
    public final FeedPresenter feedPresenter = new FeedPresenter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentTab = new FeedTabInfo(ENTER_FROM);
        currentTab.label = ENTER_FROM;
        repository = new FeedRepository(selectedTab == null ? 0 : selectedTab.id, ENTER_FROM);
        DrawerFeedContext context = new DrawerFeedContext(this);
        adapter = new DrawerFeedLiveAdapter(context.createFactories(this), context.feedRepositoryCore, this);
        adapter.setHolderArgs(this);
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.drawer_feed_list);
        GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), 2);
        // a room's small card takes one column, every other row the whole width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isSmallStyle() && adapter.getItemViewType(position) == FeedItem.TYPE_ROOM ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout = new BannerSwipeRefreshLayout(inflater.getContext());
        refreshLayout.addView(recyclerView);
        refreshLayout.setOnRefreshListener(new RefreshListener(this, ENTER_FROM));
        TextView tip = new TextView(inflater.getContext());
        tip.setText(R.string.ttlive_drawer_feed_new_rooms);
        tip.setVisibility(View.GONE);
        tip.setOnClickListener(v -> refresh(ENTER_FROM));
        refreshLayout.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        refreshTip = new RefreshTip(tip);
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        modeEvents = RxBus.getInstance().register(FeedModeEvent.class).subscribe(new ModeChangeConsumer(this));
        observeRepository();
        // the feed is ready once its view is in place: then it starts
        readyEvents = Observable.just(view).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadyConsumer(this));
    }

    /** Shows the current repository's rooms in the list. */
    private void observeRepository() {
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
        repository.loadState.observe(getViewLifecycleOwner(), new DrawerFeedLiveFragment$$Lambda$7(this));
        repository.pages.feedEvents.observe(getViewLifecycleOwner(), new DrawerFeedLiveFragment$$Lambda$6(this));
    }

    /** Newer rooms of the feed came through another of its lists: back, the feed shows its tip. */
    public void handleFeedEvent(BaseFeedRepository.FeedEvent event) {
        if (event != null && event.type == BaseFeedRepository.FeedEvent.NEW_DATA) {
            new NewDataConsumer(this).accept(new FeedItemKey(event.feedId));
        }
    }

    /** The listener that the tab row's indicator tells of a tapped tab. */
    public TabSelectListener getTabSelectListener() {
        return tabSelectListener;
    }

    /** The id of the tab whose rooms show (0: the drawer's own feed). */
    public long getSelectedTabId() {
        return selectedTab == null ? 0 : selectedTab.id;
    }

    /** Lists the rooms of another tab: its feed is loaded anew in place of the one shown. */
    public void selectTab(FeedTab tab) {
        if (tab == null || tab.id == getSelectedTabId() || getView() == null) {
            return;
        }
        selectedTab = tab;
        currentTab.subTab = tab.name;
        repository.release();
        repository = new FeedRepository(tab.id, ENTER_FROM);
        observeRepository();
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
    public void onResume() {
        super.onResume();
        // newer rooms than the list shows came while the feed was away
        if (hasNewData && refreshTip != null) {
            refreshTip.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleCallback != null) {
            lifecycleCallback.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (modeEvents != null) {
            modeEvents.dispose();
        }
        if (readyEvents != null) {
            readyEvents.dispose();
        }
        if (repository != null) {
            repository.release();
        }
        super.onDestroyView();
    }

    /** Loads the feed again (the pull-down of the list). */
    public void refresh(String category) {
        if (repository != null && refreshEnabled) {
            hasNewData = false;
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

    /** Binds the rows' sideways lists and pagers to the pull-down layout, which leaves their swipes to them. */
    @Override
    public BannerSwipeRefreshLayout.OnSwipeTargetListener getRefreshLayout() {
        return new BannerSwipeRefreshLayout.OnSwipeTargetListener() {
            @Override
            public void onPagerChanged(ViewPager viewPager, View bannerView) {
                if (refreshLayout != null) {
                    refreshLayout.bindPagerViews(viewPager, bannerView);
                }
            }

            @Override
            public void onRecyclerChanged(RecyclerView list) {
                if (refreshLayout != null) {
                    refreshLayout.recyclerView = list;
                }
            }
        };
    }

    /** Told when a load of the feed succeeded. */
    public interface FeedLoadCallback {
        void onLoadSuccess();
    }

    /** Told when a load of the feed ended. */
    public interface LoadStateListener {
        void onLoadFinished();
    }

    /** The tip that newer rooms are there; a tap on it, or a load, takes it away. */
    public static final class RefreshTip {
        public final View view;
        public boolean showing;

        public RefreshTip(View view) {
            this.view = view;
        }

        public void show() {
            showing = true;
            view.setVisibility(View.VISIBLE);
        }

        public void hide() {
            showing = false;
            view.setVisibility(View.GONE);
        }
    }

    /** Starts the feed's loading. */
    public final class FeedPresenter {
        public void start() {
            refresh(ENTER_FROM);
        }
    }

    /** Told when the feed's mode is turned on or off. */
    public interface ModeListener {
        void onModeEnabled();

        void onModeDisabled();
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
