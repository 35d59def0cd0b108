/*
 * Binds a proxy HostCallback to FeedServiceImpl and refreshes the feed against LocalLiveServer, a
 * test rule. The test binds first; the assertion then shows that binding registered the host's
 * action with ServiceManager. After refreshFeed, the tab titles are read from
 * TabRepositoryProvider's cache, and FeedFragmentProvider is checked to hand out a
 * DrawerFeedLiveFragment.
 */
package com.bytedance.livesdk.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.network.NetworkService;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.HostCallback;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.feed.drawerfeed.DrawerFeedLiveFragment;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.tab.data.TabRepositoryProvider;
import com.bytedance.android.livesdk.schema.LocalLiveServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The host binds itself to the live feed and refreshes it: the feed keeps the server's tabs; its page lists rooms. */
@RunWith(RobolectricTestRunner.class)
public class FeedServiceImplTest {
    /**
     * The rule gives the test a local server to answer the feed's requests; the expected tab
     * titles come from it.
     */
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    @Test
    public void theBoundHostRefreshesTheFeedsTabsFromTheServer() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        // the start's internal services (the live server's domain)
        ServiceManager.registerService(INetworkService.class, new NetworkService());
        // A proxy whose every method returns null; only its identity is checked.
        IHostAction action = (IHostAction) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IHostAction.class}, (p, m, a) -> null);
        // Only getHostAction answers, returning the action above; every other method returns null.
        HostCallback host = (HostCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HostCallback.class},
                (p, m, a) -> m.getName().equals("getHostAction") ? action : null);

        FeedServiceImpl.getInstance().bindHost(host);
        // Binding registered the same instance that getHostAction returned.
        assertSame(action, ServiceManager.getService(IHostAction.class));

        // The tabs are read from the cache as soon as refreshFeed returns, with no looper idling
        // in between.
        FeedServiceImpl.getInstance().refreshFeed();
        List<String> titles = new ArrayList<>();
        for (FeedItem2 tab : TabRepositoryProvider.getInstance().getCachedItems()) {
            titles.add(tab.title);
        }
        // The order is checked too: Hot, then Nearby.
        assertEquals(List.of("Hot", "Nearby"), titles);
        assertTrue(FeedFragmentProvider.getInstance().createFeedFragment() instanceof DrawerFeedLiveFragment);
        // Unregisters the network service registered at the start.
        ServiceManager.registerService(INetworkService.class, null);
    }
}
