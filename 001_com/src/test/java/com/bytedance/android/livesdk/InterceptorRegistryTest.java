/*
 * Exercises InterceptorRegistry.intercept with parameter maps: an "old_style" intercept is
 * refused, while "new_style", with FeedUrlService as the host feed provider, refreshes the feed
 * and ends in exactly one room schema handed to ILiveActionHandler. The handler is a dynamic proxy
 * that records the second argument of each handle call when it is a String, so the test reads the
 * opened schema from a list. setUp points the live.domain system property at a test value, and
 * tearDown restores whatever was there before, clears both services and resets FeedRefreshHelper's
 * static refreshing flag.
 */
package com.bytedance.android.livesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostFeedProvider;
import com.bytedance.android.livesdk.chatroom.helper.FeedRefreshHelper;
import com.bytedance.android.livesdk.feed.tab.FeedUrlService;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's "new_style" intercept: with the host's feed in the new style, the SDK refreshes the feed
 * and opens its first room with how the viewer came; an unknown intercept is not taken.
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptorRegistryTest {
    GiftRoomFixtures room;
    String keptDomain;
    final List<String> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        // Kept so tearDown can restore the property exactly, clearing it when it was unset before.
        keptDomain = System.getProperty("live.domain");
        System.setProperty("live.domain", "live.example");
        ServiceManager.registerService(IHostFeedProvider.class, new FeedUrlService());
        ServiceManager.registerService(ILiveActionHandler.class, (ILiveActionHandler) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ILiveActionHandler.class}, (proxy, method, args) -> {
                    // Only String second arguments of handle are recorded; every other call on the
                    // proxy is answered without recording anything.
                    if (method.getName().equals("handle") && args[1] instanceof String) {
                        opened.add((String) args[1]);
                    }
                    // A proxy method declared to return primitive boolean cannot be given null,
                    // which would throw when unboxed, so those get true and every other return
                    // type gets null.
                    return method.getReturnType() == boolean.class ? (Object) true : null;
                }));
    }

    @After
    public void tearDown() {
        if (keptDomain == null) {
            System.clearProperty("live.domain");
        } else {
            System.setProperty("live.domain", keptDomain);
        }
        ServiceManager.registerService(IHostFeedProvider.class, null);
        ServiceManager.registerService(ILiveActionHandler.class, null);
        // A static flag shared by every test in the JVM, reset here whatever state the refresh
        // left it in.
        FeedRefreshHelper.isRefreshing = false;
        room.tearDown();
    }

    @Test
    public void theNewStyleInterceptRefreshesTheFeedAndOpensItsFirstRoom() {
        InterceptorRegistry registry = new InterceptorRegistry();
        Map<String, String> unknown = new HashMap<>();
        unknown.put("intercept", "old_style");
        // The unknown value is refused, and opened gets nothing from it before its size is
        // checked.
        assertFalse(registry.intercept(unknown));

        Map<String, String> params = new HashMap<>();
        params.put("intercept", "new_style");
        params.put("enter_from_merge", "homepage_hot");
        params.put("enter_method", "live_cover");
        assertTrue(registry.intercept(params));
        // Idling lets the posted refresh work complete before the handler's recorded calls are
        // counted.
        GiftRoomFixtures.idle();

        // The failure message carries FeedRefreshHelper's last result, so a failed refresh shows
        // why no room opened.
        assertEquals("refresh outcome " + FeedRefreshHelper.lastRefreshResult, 1, opened.size());
        // The room id in the middle comes from the refreshed feed and is not fixed here; only the
        // schema's start and the two entry parameters, in that order, are checked.
        assertTrue(opened.get(0), opened.get(0).startsWith("sslocal://webcast_room?room_id="));
        assertTrue(opened.get(0), opened.get(0).endsWith("&enter_from_merge=homepage_hot&enter_method=live_cover"));
        // Once the room is opened the helper must have left its refreshing state.
        assertFalse(FeedRefreshHelper.isRefreshing);
    }
}
