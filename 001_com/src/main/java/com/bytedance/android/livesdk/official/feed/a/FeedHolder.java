package com.bytedance.android.livesdk.official.feed.a;

import com.bytedance.android.livesdk.official.feed.TalentRecommendItem;
import com.bytedance.android.livesdk.official.feed.model.UserFeedItem;

/** A talent card of the official feed was clicked (posted on the bus): the feed's user item. */
public class FeedHolder extends UserFeedItem {
    public FeedHolder(TalentRecommendItem item, int type) {
        super(item, type);
    }
}
