/*
 * Holds one lazily built TabRepositoryProvider that pairs a local tab store with a remote tab
 * source for the FeedRepository superclass. getInstance creates it on the first call and returns
 * that same object afterwards.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.feed.ListEqualityComparator;
import com.bytedance.android.livesdk.feed.app.FeedApp;
import com.bytedance.android.livesdk.feed.tab.api.FeedTabApi;
import com.bytedance.android.livesdk.feed.tab.channels.DefaultTabConfig;
import com.bytedance.android.livesdk.feed.tab.channels.TabChannelKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TabRepositoryProvider extends FeedRepository {
    public static ChangeQuickRedirect changeRedirect;
    private static TabRepositoryProvider instance;

    private TabRepositoryProvider(LocalFeedStore localStore, RemoteFeedApi remoteApi) {
        super(localStore, remoteApi);
    }

    public static TabRepositoryProvider getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect,
                true, 28380);
        if (result.isSupported) {
            return (TabRepositoryProvider) result.result;
        }
        if (instance == null) {
            // The local side is a DefaultTabRepository using TabChannelKeys for cache keys,
            // DefaultTabConfig as fallback tabs and the application context; the remote side is
            // TabApiDataSource over the FeedTabApi service.
            instance = new TabRepositoryProvider(
                    new DefaultTabRepository(new TabChannelKeys(), new DefaultTabConfig(),
                    FeedApp.getInstance().getApplicationContext(), new ListEqualityComparator<>()),
                    new TabApiDataSource(ApiServiceProvider.getInstance().getService(FeedTabApi.class)));
        }

        return instance;
    }
}
