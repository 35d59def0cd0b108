/*
 * Serves live feed tabs from a local store and a remote API behind the FeedData interface. Lookups
 * of a single item, the cached list and the meta read only the local store. observeItems emits the
 * cached list and then a fresh remote list, and the remote stage writes what it receives back to
 * the store. refreshItems goes straight to the remote API. On the observeItems path, helper
 * consumers swallow errors and just complete, while refreshItems passes errors on to its
 * subscriber.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.model.FeedMeta;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.List;

public class FeedRepository implements FeedData {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * The helper classes in this package read both fields directly.
     */
    LocalFeedStore localStore;
    RemoteFeedApi remoteApi;

    @Override
    public final FeedItem2 getItem(long roomId) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(roomId)}, this, changeQuickRedirect, false, 28355);
        if (result.isSupported) {
            return (FeedItem2) result.result;
        }
        return this.localStore.getTab(roomId);
    }

    @Override
    public final List<FeedItem2> getCachedItems() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28353);
        if (result.isSupported) {
            return (List) result.result;
        }
        return this.localStore.getTabs();
    }

    @Override
    public final Observable<List<FeedItem2>> observeItems() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28361);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // concat subscribes to the remote source only after the local one completes. The local
        // consumers complete after one cached list or after an error, so a subscriber sees at most
        // one cached list and then at most one remote list.
        return Observable.concat(Observable.create(new LocalFeedSubscriber(this)), Observable.create(new RemoteFeedSubscriber(this)));
    }

    @Override
    public final Observable<List<FeedItem2>> refreshItems() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28356);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Remote-only path: the mapper stores the response metadata and unwraps the data, then
        // CacheListConsumer saves the list before it reaches the subscriber. Unlike observeItems,
        // a failure here reaches the subscriber as onError.
        return this.remoteApi.fetchTabs().map(new LocalResponseMapper(this)).doOnNext(new CacheListConsumer(this));
    }

    @Override
    public final boolean isLive(long roomId) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(roomId)}, this, changeQuickRedirect, false, 28360);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        FeedItem2 item = getItem(roomId);
        // A room counts as live only if a stored item exists and its offset is above 0. A missing
        // item or an offset of 0 gives false; an offset of 3 gives true.
        if (item == null || item.offset <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public final FeedMeta getMeta() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28350);
        if (result.isSupported) {
            return (FeedMeta) result.result;
        }
        return this.localStore.getTabInfo();
    }

    public FeedRepository(LocalFeedStore localStore, RemoteFeedApi remoteFeedApi) {
        this.localStore = localStore;
        this.remoteApi = remoteFeedApi;
    }
}
