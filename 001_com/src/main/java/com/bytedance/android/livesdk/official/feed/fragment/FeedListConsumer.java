/*
 * Receives the mapped room list for ActivityFeedFragment and either shows the error view for a
 * null or empty list or fills the grid and hides the status view.
 */
package com.bytedance.android.livesdk.official.feed.fragment;

import android.view.View;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.livesdk.adapter.LiveMultiTypeAdapter;
import com.bytedance.android.livesdk.official.feed.LiveRoomItemViewBinder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FeedListConsumer implements Consumer<List<Room>> {
    private final ActivityFeedFragment fragment;

    FeedListConsumer(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(List<Room> rooms) {
        if (Lists.isEmpty(rooms)) {
            fragment.statusView.showError();
            fragment.statusView.setVisibility(View.VISIBLE);
            LiveLogger.error("ActivityFeedFragment", "feed list is empty !");
            return;
        }
        // The adapter and its Room binder are created only once per view, because onDestroyView
        // unregisters and nulls them. Later loads on the same view just replace the items.
        if(fragment.adapter == null){
            fragment.adapter = new LiveMultiTypeAdapter();
            fragment.adapter.register(Room.class, new LiveRoomItemViewBinder());
        }
        fragment.adapter.setItems(rooms);
        // Setting the adapter again after setItems makes the grid rebind to the new rows. Hiding
        // the status view afterwards uncovers the list.
        fragment.feedList.setAdapter(fragment.adapter);
        fragment.feedList.setVisibility(View.VISIBLE);
        fragment.statusView.setVisibility(View.GONE);
    }
}
