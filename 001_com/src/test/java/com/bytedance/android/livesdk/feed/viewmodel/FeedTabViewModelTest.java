/*
 * Builds FeedTabViewModel over the shared tab repository provider and a user center stubbed by a
 * dynamic proxy. The proxy answers only getUserUpdates, returning a processor the test pushes
 * account events into. An Update event leaves the tabs subject empty. A Login event makes the
 * model load tabs from the local server through the registered network service. The subject emits
 * just once when the kept and fetched lists are equal.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.UserEntryPair;
import com.bytedance.android.live.network.NetworkService;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.feed.ListEqualityComparator;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.tab.data.TabRepositoryProvider;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.android.livesdk.user.IUserCenter;

import io.reactivex.processors.PublishProcessor;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The feed's tab bar: after a login the server's tabs show, once, however often the same tabs come again. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabViewModelTest {
    /**
     * The local server returns the tabs the login triggers the model to fetch.
     */
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    /**
     * The network service is global; clearing it keeps later tests from reusing this one.
     */
    @After
    public void tearDown() {
        ServiceManager.registerService(INetworkService.class, null);
    }

    @Test
    public void aLoginShowsTheServersTabsOnce() {
        // A host context and a real network service are registered, so the repository's fetch goes
        // through the normal network path to the local server.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        ServiceManager.registerService(INetworkService.class, new NetworkService());
        PublishProcessor<UserEntryPair> updates = PublishProcessor.create();
        // Every method but getUserUpdates returns null, so the model must only use the update
        // stream here.
        IUserCenter userCenter = (IUserCenter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IUserCenter.class},
                (p, m, a) -> m.getName().equals("getUserUpdates") ? updates : null);

        FeedTabViewModel viewModel = new FeedTabViewModel(TabRepositoryProvider.getInstance(), new ListEqualityComparator<>(), userCenter);
        List<List<FeedItem2>> shown = new ArrayList<>();
        viewModel.tabsSubject.subscribe(shown::add);
        updates.onNext(new UserEntryPair(CurrentUser.UserAccountInfo.Update, null));
        ShadowLooper.idleMainLooper();
        // hasValue stays false, proving a plain account update triggers no load.
        assertFalse(viewModel.tabsSubject.hasValue());

        updates.onNext(new UserEntryPair(CurrentUser.UserAccountInfo.Login, null));
        ShadowLooper.idleMainLooper();
        // the kept tabs, then the server's: the same, shown once
        assertEquals(1, shown.size());
        List<String> titles = new ArrayList<>();
        for (FeedItem2 tab : shown.get(0)) {
            titles.add(tab.title);
        }
        // The server's two tabs, in its order.
        assertEquals(List.of("Hot", "Nearby"), titles);
    }
}
