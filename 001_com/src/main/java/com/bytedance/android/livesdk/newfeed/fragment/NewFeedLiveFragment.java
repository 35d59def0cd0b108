package com.bytedance.android.livesdk.newfeed.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.paging.viewmodel.PagingViewModel;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.fragment.BaseTabFeedFragment;
import com.bytedance.android.livesdk.feed.model.FeedTabInfo;
import com.bytedance.android.livesdk.newfeed.NewFeedLiveAdapter;
import com.bytedance.android.livesdk.newfeed.NewFeedLiveComponents;
import com.bytedance.android.livesdk.newfeed.NewFeedViewModelFactory;
import com.bytedance.android.livesdk.newfeed.NewGapLiveViewHolderFactory;
import com.bytedance.android.livesdk.newfeed.NewLiveFeedViewModel;
import com.bytedance.android.livesdk.newfeed.repository.NewFeedRepository;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * The main live feed (the host's live tab, {@code FeedFragmentProvider.createLiveFragment}): the
 * rooms live now in two columns, a paged list of the server's feed, each row made by the factory of
 * its type; the list model ({@link NewLiveFeedViewModel}) follows the same pages.
 */
public class NewFeedLiveFragment extends BaseTabFeedFragment {
    public static ChangeQuickRedirect patchRedirect;
    /** The tab the main feed shows, which its rows log as where a room was entered from. */
    public static FeedTabInfo currentFeedTab;
    /** The feed's channel, the key of its paged listing. */
    public static final String CHANNEL = "live";
    /** The row type of the gap between two rows of rooms. */
    public static final int TYPE_GAP = -1091641683;

    public final FeedActionCallback feedActionCallback = new FeedActionCallback();
    public NewFeedRepository repository;
    public NewLiveFeedViewModel viewModel;
    public NewFeedLiveComponents components;
    public NewFeedLiveAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedActionCallback.source = CHANNEL;
        currentFeedTab = new FeedTabInfo(CHANNEL);
        currentTab = currentFeedTab;
        repository = new NewFeedRepository(feedActionCallback);
        components = new NewFeedLiveComponents(this);
        viewModel = new ViewModelProvider(this, new NewFeedViewModelFactory(repository, components.feedRepository,
                requireContext(), null, null)).get(NewLiveFeedViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        adapter = new NewFeedLiveAdapter(createFactories(), components.feedConfig, this);
        adapter.viewModel = viewModel;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** The row factories by row type. */
    protected Map<Integer, ViewHolderFactory> createFactories() {
        Map<Integer, ViewHolderFactory> factories = new HashMap<>();
        factories.put(TYPE_GAP, NewGapLiveViewHolderFactory.INSTANCE);
        return factories;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PagingViewModel<com.bytedance.android.live.base.model.feed.FeedItem> paging =
                new ViewModelProvider(this).get(PagingViewModel.class);
        paging.pagedResult = repository.getFeedListing(CHANNEL).result;
        adapter.setViewModel(getViewLifecycleOwner(), paging);
        repository.bindLifecycle(getViewLifecycleOwner());
    }

    /** Loads the feed anew (a pull on the list, the tab tapped again). */
    public void refresh() {
        repository.getRefreshSubject().onNext(CHANNEL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        repository.release();
    }
}
