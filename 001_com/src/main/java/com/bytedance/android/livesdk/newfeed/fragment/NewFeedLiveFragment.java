package com.bytedance.android.livesdk.newfeed.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.paging.viewmodel.PagingViewModel;
import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.BaseFeedRoomPlayComponent;
import com.bytedance.android.livesdk.feed.adapter.AdapterDataSource;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.fragment.BaseTabFeedFragment;
import com.bytedance.android.livesdk.feed.model.FeedTabInfo;
import com.bytedance.android.livesdk.newfeed.NewFeedLiveAdapter;
import com.bytedance.android.livesdk.newfeed.NewFeedLiveComponents;
import com.bytedance.android.livesdk.feed.viewmodel.TimeOutRefreshViewModel;
import com.bytedance.android.livesdk.newfeed.NewFeedViewModelFactory;
import com.bytedance.android.livesdk.newfeed.LiveBannerViewHolderFactory;
import com.bytedance.android.livesdk.newfeed.LiveRankViewHolderFactory;
import com.bytedance.android.livesdk.newfeed.LargePreviewLiveViewHolderFactory;
import com.bytedance.android.livesdk.newfeed.NewFeedLiveComponents$1;
import com.bytedance.android.livesdk.newfeed.NewGapLiveViewHolderFactory;
import com.bytedance.android.livesdk.newfeed.NewLiveFeedViewModel;
import com.bytedance.android.livesdk.newfeed.NewSmallLiveViewHolderFactory;
import com.bytedance.android.livesdk.newfeed.repository.NewFeedRepository;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.RecyclableWidgetManager;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * The main live feed (the host's live tab, {@code FeedFragmentProvider.createLiveFragment}): the
 * rooms live now in two columns (a room's small card, {@code NewSmallLiveViewHolder}: tapped, it enters
 * the room in the host's player), a paged list of the server's feed under a pull-to-refresh layout,
 * each row made by the factory of its type; the list model ({@link NewLiveFeedViewModel}) follows the
 * same pages.
 */
public class NewFeedLiveFragment extends BaseTabFeedFragment implements AdapterDataSource {
    public static ChangeQuickRedirect patchRedirect;
    /** The tab the main feed shows, which its rows log as where a room was entered from. */
    public static FeedTabInfo currentFeedTab;
    /** The feed's channel, the key of its paged listing. */
    public static final String CHANNEL = "live";
    /** The row type of the gap between two rows of rooms. */
    public static final int TYPE_GAP = -1091641683;
    /** The row type of a room's small card. */
    public static final int TYPE_SMALL_ROOM = 4;
    /** The row type of a room's large card, which previews the room's stream. */
    public static final int TYPE_LARGE_ROOM = 5;

    public final FeedActionCallback feedActionCallback = new FeedActionCallback();
    public NewFeedRepository repository;
    public NewLiveFeedViewModel viewModel;
    public NewFeedLiveComponents components;
    public NewFeedLiveAdapter adapter;
    public RecyclerView recyclerView;
    public BannerSwipeRefreshLayout refreshLayout;
    /** The large cards' widgets (their comments) and the data they share (the room's messages). */
    public final DataCenter dataCenter = new DataCenter();
    public RecyclableWidgetManager widgetManager;
    /** Plays the first large card's room; stops it while the list refreshes on a pull. */
    public BaseFeedRoomPlayComponent playComponent;
    /** The rooms entered from the rows. */
    public final PublishSubject<FeedItem> enterRoomSubject = PublishSubject.create();
    /** True each time the list came anew: shown rows log their show again. */
    public final PublishSubject<Boolean> refreshedSubject = PublishSubject.create();
    private final PublishSubject<Object> dataSubject = PublishSubject.create();
    private final PublishSubject<Object> actionSubject = PublishSubject.create();
    /** Tells when the feed was away longer than the main feed's refresh time-out: it loads anew. */
    public TimeOutRefreshViewModel timeoutViewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedActionCallback.source = CHANNEL;
        currentFeedTab = new FeedTabInfo(CHANNEL);
        currentTab = currentFeedTab;
        repository = new NewFeedRepository(feedActionCallback);
        components = new NewFeedLiveComponents(this);
        NewFeedViewModelFactory factory = new NewFeedViewModelFactory(repository, components.feedRepository,
                requireContext(), null, null);
        viewModel = new ViewModelProvider(this, factory).get(NewLiveFeedViewModel.class);
        timeoutViewModel = new ViewModelProvider(this, factory).get(TimeOutRefreshViewModel.class);
        disposables.add(timeoutViewModel.timeoutSignal.subscribe(signal -> refresh()));
        // back from a room entered from the feed, the list stays as it was
        disposables.add(enterRoomSubject.subscribe(item -> timeoutViewModel.pauseTimer()));
        // each page's covers are fetched ahead, so its cards show them at once
        disposables.add(repository.observeImages().observeOn(AndroidSchedulers.mainThread()).subscribe(covers -> {
            for (ImageModel cover : covers) {
                ImageBinder.prefetch(requireContext(), cover);
            }
        }));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        adapter = new NewFeedLiveAdapter(createFactories(), components.feedConfig, this);
        adapter.viewModel = viewModel;
        adapter.setHolderArgs(this, enterRoomSubject, dataSubject, actionSubject, refreshedSubject);
        recyclerView.setAdapter(adapter);
        refreshLayout = new BannerSwipeRefreshLayout(inflater.getContext());
        refreshLayout.recyclerView = recyclerView;
        refreshLayout.addView(recyclerView);
        refreshLayout.setOnRefreshListener(this::refresh);
        playComponent = new BaseFeedRoomPlayComponent(recyclerView, refreshLayout);
        widgetManager = RecyclableWidgetManager.of(this, refreshLayout);
        widgetManager.setDataCenter(dataCenter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView list, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playPreview();
                }
            }
        });
        return refreshLayout;
    }

    /** The row factories by row type. */
    protected Map<Integer, ViewHolderFactory> createFactories() {
        Map<Integer, ViewHolderFactory> factories = new HashMap<>();
        factories.put(TYPE_GAP, NewGapLiveViewHolderFactory.INSTANCE);
        ViewHolderFactory rooms = new NewSmallLiveViewHolderFactory(components, components.dislikeManager,
                components.feedConfig, components.feedRepository, components.feedSettings);
        // the server's room items, and the small room cards of the adapter's layouts
        factories.put(FeedItem.TYPE_ROOM, rooms);
        factories.put(TYPE_SMALL_ROOM, rooms);
        // the banner and rank rows of the adapter's layouts (types 6 and 7)
        factories.put(6, new LiveBannerViewHolderFactory(new NewFeedLiveComponents$1(components)));
        factories.put(7, LiveRankViewHolderFactory.INSTANCE);
        factories.put(TYPE_LARGE_ROOM, new LargePreviewLiveViewHolderFactory(components, components.feedConfig,
                components.feedRepository, components.feedSettings, components.liveConfig));
        return factories;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PagingViewModel<FeedItem> paging =
                new ViewModelProvider(this).get(PagingViewModel.class);
        paging.pagedResult = repository.getFeedListing(CHANNEL).result;
        adapter.setViewModel(getViewLifecycleOwner(), paging);
        repository.bindLifecycle(getViewLifecycleOwner());
        viewModel.resultData.observe(getViewLifecycleOwner(), state -> {
            refreshLayout.setRefreshing(false);
            refreshedSubject.onNext(Boolean.TRUE);
            recyclerView.post(this::playPreview);
        });
    }

    /**
     * The first large card on screen previews its room (its {@code onPause} starts the stream), unless
     * it plays already; the other large cards stop theirs.
     */
    public void playPreview() {
        playComponent.play();
    }

    /** Back after longer than the refresh time-out, the feed loads anew. */
    @Override
    public void onResume() {
        super.onResume();
        timeoutViewModel.checkTimeout();
    }

    /** Leaving the feed stops the previews (and starts the refresh time-out). */
    @Override
    public void onPause() {
        super.onPause();
        timeoutViewModel.startTimer();
        if (playComponent != null) {
            playComponent.stopPlay(true);
        }
    }

    @Override
    public FeedActionCallback getDataSource() {
        return feedActionCallback;
    }

    /** Tells the refresh layout of the rows' sideways lists (a banner, a row of rooms). */
    @Override
    public BannerSwipeRefreshLayout.OnSwipeTargetListener getRefreshLayout() {
        return new BannerSwipeRefreshLayout.OnSwipeTargetListener() {
            @Override
            public void onPagerChanged(ViewPager viewPager, View bannerView) {
                refreshLayout.bindPagerViews(viewPager, bannerView);
            }

            @Override
            public void onRecyclerChanged(RecyclerView list) {
                refreshLayout.recyclerView = list;
            }
        };
    }

    /** Loads the feed anew (a pull on the list, the tab tapped again). */
    public void refresh() {
        repository.getRefreshSubject().onNext(CHANNEL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        repository.release();
    }
}
