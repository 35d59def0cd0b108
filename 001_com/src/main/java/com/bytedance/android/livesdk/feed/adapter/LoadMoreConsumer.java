/*
 * Consumer bound to one FeedAdapter that, on any value, clears the adapter's hasLoaded flag and
 * asks the adapter's view model to load the next page, tagged with an event name. The value itself
 * is only passed to the first PatchProxy check and never read. Hooks are checked in turn: this
 * consumer's, then two on the adapter, then one on the view model. Any hook that reports the call
 * handled ends it before the state it guards changes.
 */
package com.bytedance.android.livesdk.feed.adapter;

import android.text.TextUtils;

import com.bytedance.android.livesdk.feed.viewmodel.BaseFeedDataViewModel;
import com.bytedance.android.livesdkapi.LinkRouterLocator;
import com.bytedance.android.livesdkapi.service.LinkRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LoadMoreConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    private final FeedAdapter adapter;

    LoadMoreConsumer(FeedAdapter feedAdapter) {
        this.adapter = feedAdapter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 27645).isSupported) {
            return;
        }
        FeedAdapter feedAdapter = this.adapter;
        ChangeQuickRedirect changeQuickRedirect2 = FeedAdapter.patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, feedAdapter, changeQuickRedirect2, false, 27662).isSupported) {
            return;
        }
        ChangeQuickRedirect changeQuickRedirect3 = FeedAdapter.patchRedirect;
        if (PatchProxy.proxy(new Object[0], feedAdapter, changeQuickRedirect3, false, 27657).isSupported) {
            return;
        }
        // Cleared here; FeedItemConsumer sets it back to true when an item is delivered.
        feedAdapter.hasLoaded = false;
        // With no view model, only the flag changes and no page is requested.
        if (feedAdapter.viewModel != null) {
            LinkRouter router = LinkRouterLocator.getRouter();
            String prefix = "";
            String appId;
            // Without a router no app id is read, so no prefix is added.
            if (router != null) {
                appId = LinkRouterLocator.getRouter().getAppInfo().getAppId();
            } else {
                appId = "";
            }
            // The event name is prefixed with the host app id when one is known
            if (!TextUtils.isEmpty(appId)) {
                StringBuilder prefixBuilder = new StringBuilder();
                prefixBuilder.append(appId);
                prefixBuilder.append("_");
                prefix = prefixBuilder.toString();
            }
            // Example: app id "42" gives the event "42_feed_loadmore"; with no app id the event is
            // just "feed_loadmore".
            BaseFeedDataViewModel viewModel = feedAdapter.viewModel;
            StringBuilder eventBuilder = new StringBuilder();
            eventBuilder.append(prefix);
            eventBuilder.append("feed_loadmore");
            String event = eventBuilder.toString();
            ChangeQuickRedirect viewModelRedirect = BaseFeedDataViewModel.patchRedirect;
            // The view-model hook gets the same null and event arguments as the handler; loadMore
            // is called only when loadMoreHandler is set.
            if (!PatchProxy.proxy(new Object[]{null, event}, viewModel, viewModelRedirect, false, 28439).isSupported && viewModel.loadMoreHandler != null) {
                viewModel.loadMoreHandler.loadMore(null, event);
            }
        }
    }
}
