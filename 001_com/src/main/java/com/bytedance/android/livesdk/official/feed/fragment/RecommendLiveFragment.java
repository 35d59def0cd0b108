/*
 * Shows a vertical list of recommendation entries built from the TaskInfo list in items, and logs
 * a page-show event. The caller sets items, and dataCenter if needed, before the view is created,
 * because onViewCreated reads them only once. Tasks are filtered by NonEmptyRoomFilter, parsed by
 * FeedItemMapper on the io scheduler, and bound on the main thread through TalentRecommendBinder.
 * The subscription is held in disposables3 and cleared in onDestroyView.
 */
package com.bytedance.android.livesdk.official.feed.fragment;

import com.bytedance.android.livesdk.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.ui.BaseFragment;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.node.EventMapNode;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.message.model.TaskInfo;
import com.bytedance.android.livesdk.official.feed.TalentRecommendBinder;
import com.bytedance.android.livesdk.official.feed.TalentRecommendItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class RecommendLiveFragment extends BaseFragment {

    /**
     * Supplied from outside. When it is null or empty, the list gets no adapter and no show event
     * is logged.
     */
    public List<TaskInfo> items;

    /**
     * Read for the current room and passed to each TalentRecommendBinder. When it is null, no show
     * event is logged.
     */
    public DataCenter dataCenter;

    public RecyclerView recyclerView;

    public MultiTypeAdapter adapter;

    /**
     * Cleared in onDestroyView, which cancels a parse that is still running so that onSuccess does
     * not touch a destroyed view.
     */
    public final CompositeDisposable disposables3 = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_fragment_recommend_live, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables3.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recommend_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        // Logged before parsing finishes, so it fires even if every task is filtered out.
        reportShowEvent();

        // subscribeOn moves the filtering and Gson parsing onto the io thread. toList gathers the
        // kept items into one Single, so the adapter is built once with the full list.
        Observable.fromIterable(items)
                .filter(NonEmptyRoomFilter.instance)
                .map(FeedItemMapper.instance)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<TalentRecommendItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables3.add(d);
                    }

                    @Override
                    public void onSuccess(List<TalentRecommendItem> recommendItems) {
                        // An empty result still gets an adapter, just with no rows.
                        adapter = new MultiTypeAdapter(recommendItems);
                        adapter.register(TalentRecommendItem.class, new TalentRecommendBinder(getActivity(), dataCenter));
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Builds the livesdk_anchor_recommend_page_show event from the map of the current
     * ReportBuilder event node. It returns early when there is no dataCenter or no room under
     * data_room.
     */
    private void reportShowEvent() {
        if (dataCenter == null) {
            return;
        }

        Room currentRoom = dataCenter.get("data_room", null);
        boolean isAnchor = dataCenter.get("data_is_anchor", false);

        if (currentRoom == null) {
            return;
        }

        final EventNode builder = EventTracker.getInstance().getNode(ReportBuilder.class);

        // These stay empty when the node is not an EventMapNode.
        String enterFrom = "";
        String source = "";
        String merge = "";
        String method = "";
        String videoId = "";
        // enter_from and source stay empty when their key is absent, while merge, method and
        // videoId are read directly, so a missing key leaves them null.
        if (builder instanceof EventMapNode) {
            if (((EventMapNode) builder).getMap().containsKey("enter_from")) {
                enterFrom = ((EventMapNode) builder).getMap().get("enter_from");
            }
            if (((EventMapNode) builder).getMap().containsKey("source")) {
                source = ((EventMapNode) builder).getMap().get("source");
            }
            merge = ((EventMapNode) builder).getMap().get("enter_from_merge");
            method = ((EventMapNode) builder).getMap().get("enter_method");
            videoId = ((EventMapNode) builder).getMap().get("video_id");
        }
        Map<String, String> m = new HashMap<>();
        m.put("enter_from_merge", merge);
        m.put("enter_method", method);
        m.put("enter_from", enterFrom);
        m.put("source", source);

        // video_id is added only when it is non-empty, while the other four keys are always put.
        if (!StringUtils.isEmpty(videoId)) {
            m.put("video_id", videoId);
        }
        EventTracker.getInstance().sendLog("livesdk_anchor_recommend_page_show", m, Room.class);
    }
}
