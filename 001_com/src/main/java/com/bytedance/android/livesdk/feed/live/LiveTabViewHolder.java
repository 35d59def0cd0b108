package com.bytedance.android.livesdk.feed.live;

import android.view.View;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.feed.data.FeedTab;
import com.bytedance.android.livesdk.feed.fragment.FeedLiveFragment;
import com.bytedance.android.livesdk.feed.widget.LiveTabIndicator;

/**
 * The live feed's row of tabs (its item's data {@code tabs}, each an {@code id} and a {@code name});
 * a tapped tab is the one whose rooms the feed lists.
 */
public class LiveTabViewHolder extends BaseViewHolder<FeedItem> {
    private final LiveTabIndicator indicator;
    private final FeedLiveFragment fragment;

    public LiveTabViewHolder(View itemView, FeedLiveFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        indicator = itemView.findViewById(R.id.ttlive_feed_tab_indicator);
        indicator.setOnTabSelectedListener(fragment::selectTab);
    }

    @Override
    public void bind(FeedItem data, int position) {
        indicator.setTabs(FeedTab.of(data), fragment.getTabId());
    }
}
