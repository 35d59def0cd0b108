package com.bytedance.android.livesdk.feed.live;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedViewCallback;
import com.bytedance.android.livesdk.feed.adapter.listener.OnFeedItemClickListener;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.room.RoomHolder;

import io.reactivex.subjects.PublishSubject;

/**
 * A live room row of a feed: the plain row shows the room's title, its anchor and its audience; a
 * room's card ({@link CommonLiveViewHolder}) shows more. A tap hands the item to the feed's click
 * listener. The row is told when it comes into view.
 */
public class BaseLiveViewHolder extends BaseViewHolder<FeedItem> {
    private final TextView titleView;
    private final TextView ownerView;
    private final TextView audienceView;
    private FeedItem item;
    /** Whether the row was told it is in view since it was bound. */
    public boolean visible;
    /** Where a tapped row's item goes. */
    protected OnFeedItemClickListener itemClickListener;
    /** The list the row belongs to. */
    protected FeedActionCallback feedParams;
    /** The screen the row shows on. */
    protected FeedViewCallback realInterface;
    /** The room bound. */
    public Room currentRoom;

    public BaseLiveViewHolder(View itemView, OnFeedItemClickListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.drawer_feed_room_title);
        ownerView = itemView.findViewById(R.id.drawer_feed_room_owner);
        audienceView = itemView.findViewById(R.id.drawer_feed_room_audience);
        itemClickListener = listener;
        itemView.setOnClickListener(v -> onItemClick(item));
    }

    /** A room's card of a list ({@code feedActionCallback}) on a screen ({@code feedViewCallback}). */
    public BaseLiveViewHolder(View itemView, DislikeHandler dislikeHandler, FeedRepositoryCore feedRepositoryCore,
                              FeedActionCallback feedActionCallback, FeedData data, RoomHolder roomHolder,
                              PublishSubject<FeedItem> playErrorFeedSubject, PublishSubject<Boolean> showErrorViewSubject,
                              PublishSubject<Object> showPlayErrorSubject, PublishSubject<Object> backPlayErrorSubject,
                              FeedViewCallback feedViewCallback) {
        super(itemView);
        titleView = null;
        ownerView = null;
        audienceView = null;
        feedParams = feedActionCallback;
        realInterface = feedViewCallback;
    }

    @Override
    public void bind(FeedItem data, int position) {
        item = data;
        visible = false;
        Room room = data == null ? null : data.getRoom();
        currentRoom = room;
        if (room == null) {
            return;
        }
        bind(data, room, position);
    }

    /** Shows the item's room (the plain row: title, anchor, audience). */
    public void bind(FeedItem data, Room room, int position) {
        titleView.setText(room.title);
        ownerView.setText(room.getOwner() != null ? room.getOwner().getNickName() : "");
        audienceView.setText(itemView.getContext().getString(R.string.ttlive_drawer_feed_audience, room.userCount));
    }

    /** A tap on the row: its item goes to the feed's click listener. */
    public void onItemClick(FeedItem data) {
        if (data != null && itemClickListener != null) {
            itemClickListener.onFeedItemClick(data);
        }
    }

    public FeedItem getItem() {
        return item;
    }

    public void onVisible() {
        visible = true;
    }
}
