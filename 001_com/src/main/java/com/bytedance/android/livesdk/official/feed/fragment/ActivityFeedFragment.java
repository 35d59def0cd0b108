/*
 * Shows a two-column grid of live rooms from the feed endpoint, with a loading view while the
 * request runs and a tappable error view when it fails. onViewCreated sets up the grid and the
 * status view, then calls loadFeed. The response passes through FeedListMapper, which stamps
 * request info on the rooms and caches them, and then to FeedListConsumer or FeedErrorConsumer.
 * Those two reach back into this fragment's package-visible statusView, feedList and adapter
 * fields. Subscriptions are collected so onDestroyView can drop them before the adapter is
 * released.
 */
package com.bytedance.android.livesdk.official.feed.fragment;

import com.bytedance.android.livesdk.R;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.ui.BaseFragment;
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView;
import com.bytedance.android.livesdk.adapter.LiveMultiTypeAdapter;
import com.bytedance.android.livesdk.official.feed.DLiveApi;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.utils.DensityUtils;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 信息流的展示，展示当前活动相关的所有直播间。
 */
public class ActivityFeedFragment extends BaseFragment {

    RecyclerView feedList;
    LoadingStatusView statusView;
    LiveMultiTypeAdapter adapter;
    /**
     * Holds every subscription started by loadFeed so that onDestroyView can cancel them together;
     * clear, unlike dispose, leaves it able to accept subscriptions for the next view.
     */
    private final CompositeDisposable disposables2 = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_activity_feed_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        feedList = view.findViewById(R.id.feed_list);
        feedList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        feedList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets the 1.5dp margin on its left, right and bottom, but on its top
                // only while it is visible, so a hidden cell adds no top gap.
                int margin = (int) DensityUtils.dip2Px(view.getContext(), 1.5f);
                int marginVertical = view.getVisibility() == View.VISIBLE ? margin : 0;
                outRect.set(margin, marginVertical, margin, margin);
            }
        });
        //loading layout
        statusView = view.findViewById(R.id.status_view);
        // Custom loading and error views replace the defaults, and a click on the error view runs
        // loadFeed again.
        statusView.setBuilder(LoadingStatusView.Builder.createDefault(getContext())
                .setErrorView(error())
                .setLoadingView(loading()));
        statusView.showLoading();
        statusView.setVisibility(View.VISIBLE);

        // Must run after statusView is assigned, because loadFeed and both result consumers use
        // it.
        loadFeed();
    }

    /**
     * Inflated with no parent, so the layout parameters on the XML root are not applied here.
     */
    private View loading() {
        return LayoutInflater.from(getContext()).inflate(R.layout.ttlive_item_loading_layout_big, null);
    }

    private View error() {
        View err = LayoutInflater.from(getContext()).inflate(R.layout.ttlive_empty_retry_small, null);
        err.setOnClickListener(new RetryClickListener(this));
        return err;
    }

    /**
     * Also runs from the retry view. Each call shows loading again and adds a new subscription to
     * disposables2 without cancelling earlier ones.
     */
    public final void loadFeed() {
        statusView.setVisibility(View.VISIBLE);
        statusView.showLoading();
        Disposable disposables = AppDependenciesImpl.getInstance().getNetworkClient().create(DLiveApi.class).feed()
                .map(new FeedListMapper(this))
                .compose(RxUtils.<List<Room>>createSubject())
                .subscribe(new FeedListConsumer(this), new FeedErrorConsumer(this));
        disposables2.add(disposables);
    }

    /**
     * Copies the response's requestId onto every room, and also the string form of the log payload
     * when one exists. Does nothing for a null or empty list or a null extra. FeedListMapper calls
     * this before caching the rooms, so the cached rooms carry the same values.
     */
    void attachRequestInfo(List<Room> rooms, FeedExtra feed) {
        if (Lists.isEmpty(rooms)) {
            return;
        }
        if (feed == null) {
            return;
        }
        for (Room room : rooms) {
            room.setRequestId(feed.requestId);
            if (feed.getLogPb() != null) {
                room.setLog_pb(feed.getLogPb().toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the Room binder and drops the adapter, so FeedListConsumer creates and
        // registers a fresh one after the view is recreated.
        disposables2.clear();
        if (adapter != null) {
            adapter.getTypePool().unregister(Room.class);
            adapter = null;
        }
    }
}
