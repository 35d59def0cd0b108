package com.bytedance.android.livesdk.feed;

import com.bytedance.android.livesdk.feed.base.FeedMarker;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.model.FeedTabInfo;
import com.bytedance.android.livesdk.feed.model.FeedMeta;

import io.reactivex.Observable;

import java.util.List;

/**
 * The feed's tabs: kept ones at once (getCachedItems, getItem), the kept list then the server's
 * (observeItems), or the server's alone (refreshItems), with the meta that came with them.
 */
public interface FeedData extends FeedTabProvider {
    FeedItem2 getItem(long id);

    List<FeedItem2> getCachedItems();

    Observable<List<FeedItem2>> observeItems();

    Observable<List<FeedItem2>> refreshItems();

    boolean isLive(long id);

    FeedMeta getMeta();

    /** The tab of this id as the feed's rows log it: rooms entered from it come from its event type. */
    @Override
    default FeedTabInfo getTab(long tabKey) {
        FeedItem2 tab = getItem(tabKey);
        if (tab == null) {
            return null;
        }
        FeedTabInfo info = new FeedTabInfo(tab.eventType);
        info.subTab = tab.channel;
        return info;
    }

    /** The feed's source for the live list view model: these tabs. */
    default FeedMarker getFeedSource() {
        return new DefaultFeedSource(this);
    }

    /** The same as {@link #getFeedSource}, the name the new feed's factory calls. */
    default FeedMarker getLiveFeedConfig() {
        return getFeedSource();
    }
}
