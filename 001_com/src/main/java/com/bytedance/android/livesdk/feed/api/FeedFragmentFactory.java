/*
 * Builds the live feed fragments for the host. The one-argument getFragment initializes FeedApp
 * and builds a DefaultFeedRepository over a DefaultTabRepository and a FeedTabRepositoryImpl
 * backed by the FeedTabApi network service. It starts a tab refresh, then hands that repository
 * and the entry source to a new FeedLiveFragment. The no-argument getFragment reads the cached tab
 * list instead and picks between FeedFragmentProvider's fragment and a bare FeedLiveFragment. Each
 * step first checks a PatchProxy hook, and a handled result is returned directly.
 */
package com.bytedance.android.livesdk.feed.api;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livesdk.feed.FeedFragmentProvider;
import com.bytedance.android.livesdk.feed.ListEqualityComparator;
import com.bytedance.android.livesdk.feed.app.FeedApp;
import com.bytedance.android.livesdk.feed.fragment.FeedLiveFragment;
import com.bytedance.android.livesdk.feed.model.FeedTabItem;
import com.bytedance.android.livesdk.feed.tab.api.FeedTabApi;
import com.bytedance.android.livesdk.feed.tab.channels.DefaultChannelKeys;
import com.bytedance.android.livesdk.feed.tab.channels.DefaultTabConfig;
import com.bytedance.android.livesdk.feed.tab.data.DefaultTabRepository;
import com.bytedance.android.livesdk.feed.tab.data.TabRepositoryProvider;
import com.bytedance.android.livesdk.feed.tab.data.impl.DefaultFeedRepository;
import com.bytedance.android.livesdk.feed.tab.impl.FeedTabRepositoryImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class FeedFragmentFactory implements FragmentFactory {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Fragment getFragment(String str) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 27681);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // FeedApp must be initialized first, since the next line takes the application context
        // from FeedApp.getApp().
        FeedApp.init(HostServiceProvider.getHostService());
        DefaultFeedRepository defaultFeedRepository = new DefaultFeedRepository(new DefaultTabRepository(new DefaultChannelKeys(), new DefaultTabConfig(true), FeedApp.getApp().getApplicationContext(), new ListEqualityComparator<>()), new FeedTabRepositoryImpl(ApiServiceProvider.getInstance().getService(FeedTabApi.class)));
        // The subscription is not kept. Values go to NoOpConsumer, and errors go to
        // TabErrorConsumer, which logs them, so a failed tab request does not stop the fragment
        // from being returned.
        defaultFeedRepository.refreshItems().subscribe(NoOpConsumer.INSTANCE, TabErrorConsumer.INSTANCE);
        ChangeQuickRedirect fragmentRedirect = FeedLiveFragment.patchRedirect;
        // Hook for creating the FeedLiveFragment, given the repository and entry source; a handled
        // result is returned as is.
        PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{defaultFeedRepository, str}, null, fragmentRedirect, true, 28038);
        if (fragmentResult.isSupported) {
            return (FeedLiveFragment) fragmentResult.result;
        }
        FeedLiveFragment fragment = new FeedLiveFragment();
        fragment.feedRepository = defaultFeedRepository;
        // A null entry source leaves enterFrom at the fragment's own default.
        if (str != null) {
            fragment.enterFrom = str;
        }
        return fragment;
    }

    @Override
    public final Fragment getFragment() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27684);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // The first tab's type decides which fragment is shown
        ChangeQuickRedirect appRedirect = FeedApp.patchRedirect;
        // A handled hook result replaces the cached-list check below.
        PatchProxyResult firstTabResult = PatchProxy.proxy(new Object[0], null, appRedirect, true, 27762);
        boolean useTabFragment;
        if (firstTabResult.isSupported) {
            useTabFragment = (Boolean) firstTabResult.result;
        } else {
            List list = TabRepositoryProvider.getInstance().getCachedItems();
            useTabFragment = false;
            // An empty cached list, a null first entry, or a first tab of any other type leaves
            // the flag false. Example: first tab type 4 gives FeedFragmentProvider's fragment;
            // type 1 gives a FeedLiveFragment.
            if (!ListUtils.isEmpty(list)) {
                FeedTabItem firstTab = (FeedTabItem) list.get(0);
                if (firstTab != null && firstTab.getType() == 4) {
                    useTabFragment = true;
                }
            }
        }
        if (useTabFragment) {
            return new FeedFragmentProvider().getFragment();
        }
        // Unlike the one-argument path, this fragment gets no repository or enterFrom here.
        return new FeedLiveFragment();
    }
}
