/*
 * Extends ItemRepository for FeedItems. Adds per-channel paged listings, refresh signalling
 * through a PublishSubject, request parameters, message and image streams, lifecycle binding, and
 * active, release and reset controls. FeedStateSource supplies a FeedActionCallback along with a
 * list position and offset.
 */
package com.bytedance.android.livesdk.feed;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.paging.PagedResult;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.data.FeedListing;
import com.bytedance.android.livesdk.feed.data.FeedLoadState;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public interface IFeedRepository extends ItemRepository<FeedItem>{
    FeedRepositoryCore getRepositoryCore();

    void setActive(boolean active);

    void release();

    FeedListing<PagedResult<FeedItem>, FeedLoadState> getFeedListing(String channel);

    void setFeedStateSource(FeedStateSource source);

    PublishSubject<Object> getRefreshSubject();

    void putParam(String key, String value);

    Observable<String> observeMessages();

    Observable<List<ImageModel>> observeImages();

    void bindLifecycle(LifecycleOwner owner);

    void reset();

    interface FeedStateSource {

        FeedActionCallback getFeedActionCallback();

        int getPosition();

        int getOffset();
    }
}
