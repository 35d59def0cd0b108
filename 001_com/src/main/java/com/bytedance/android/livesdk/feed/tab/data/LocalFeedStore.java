package com.bytedance.android.livesdk.feed.tab.data;

import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.model.FeedMeta;

import io.reactivex.Observable;

import java.util.List;

/**
 * The tabs kept on the device, with the meta of the list they came in.
 */
public interface LocalFeedStore {
    FeedItem2 getTab(long id);

    Observable<List<FeedItem2>> fetchTabs();

    boolean saveTabInfo(FeedMeta info);

    List<FeedItem2> getTabs();

    /** Keeps the tabs; false when they are empty, not all valid, or the same as the kept ones. */
    boolean saveTabs(List<FeedItem2> tabs);

    FeedMeta getTabInfo();
}
