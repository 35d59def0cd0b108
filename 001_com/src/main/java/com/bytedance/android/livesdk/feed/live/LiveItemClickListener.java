package com.bytedance.android.livesdk.feed.live;

import android.view.View;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/** A tap on a room's card: the card's item goes to the feed's click listener. */
public final class LiveItemClickListener implements View.OnClickListener {
    private final BaseLiveViewHolder holder;
    private final FeedItem item;
    private final Room room;

    public LiveItemClickListener(BaseLiveViewHolder holder, FeedItem item, Room room) {
        this.holder = holder;
        this.item = item;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        if (room != null) {
            holder.onItemClick(item);
        }
    }
}
