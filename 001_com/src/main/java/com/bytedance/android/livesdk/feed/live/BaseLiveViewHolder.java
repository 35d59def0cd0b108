package com.bytedance.android.livesdk.feed.live;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.feed.adapter.listener.OnFeedItemClickListener;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * A live room row of a feed: the room's title, its anchor and its audience; a tap hands the item to
 * the feed's click listener. The row is told when it comes into view.
 */
public class BaseLiveViewHolder extends BaseViewHolder<FeedItem> {
    private final TextView titleView;
    private final TextView ownerView;
    private final TextView audienceView;
    private FeedItem item;
    /** Whether the row was told it is in view since it was bound. */
    public boolean visible;

    public BaseLiveViewHolder(View itemView, OnFeedItemClickListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.drawer_feed_room_title);
        ownerView = itemView.findViewById(R.id.drawer_feed_room_owner);
        audienceView = itemView.findViewById(R.id.drawer_feed_room_audience);
        itemView.setOnClickListener(v -> {
            if (item != null && listener != null) {
                listener.onFeedItemClick(item);
            }
        });
    }

    @Override
    public void bind(FeedItem data, int position) {
        item = data;
        visible = false;
        Room room = data == null ? null : data.getRoom();
        if (room == null) {
            return;
        }
        titleView.setText(room.title);
        ownerView.setText(room.getOwner() != null ? room.getOwner().getNickName() : "");
        audienceView.setText(itemView.getContext().getString(R.string.ttlive_drawer_feed_audience, room.userCount));
    }

    public FeedItem getItem() {
        return item;
    }

    public void onVisible() {
        visible = true;
    }
}
