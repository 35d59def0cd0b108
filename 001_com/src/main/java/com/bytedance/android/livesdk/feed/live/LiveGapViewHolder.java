package com.bytedance.android.livesdk.feed.live;

import android.view.View;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;

/**
 * The blank row that a feed puts between two of its sections; it shows nothing of its item.
 */
public class LiveGapViewHolder extends BaseViewHolder<FeedItem> {

    public LiveGapViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(FeedItem data, int position) {
    }
}
