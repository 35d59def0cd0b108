/*
 * Checks that the registry's FlowCardTip shows its dialog on the first request of a day, refuses a
 * second request that day, and reports every request to the host's log. The test registers a proxy
 * IHostApp that records the first argument of each sendHostLogEvent call. It also sets the
 * last-shown time to 0 so the tip counts as not yet shown. tearDown clears both so later tests
 * start from that same state.
 */
package com.bytedance.android.livesdk.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.freeflow.tip.FlowCardTip;
import com.bytedance.android.livesdk.services.ServiceRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The free-data card's tip (the registry's FlowCardTip): a dialog at most once a day, and the host's log told each time. */
@RunWith(RobolectricTestRunner.class)
public class FlowCardTipManagerTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostApp.class, null);
        // A stored last-shown time from this test would leave hasShownToday true for the next test
        // run in the same process.
        LivePluginProperties.lastFlowCardTipTime.setValue(0L);
    }

    @Test
    public void theTipShowsOnceADayAndTheHostLogsEachAsking() {
        List<String> logged = new ArrayList<>();
        ServiceManager.registerService(IHostApp.class, Proxy.newProxyInstance(IHostApp.class.getClassLoader(), new Class<?>[] {IHostApp.class},
                (proxy, method, args) -> {
                    if ("sendHostLogEvent".equals(method.getName())) {
                        logged.add((String) args[0]);
                    }
                    // A proxy returning null from a method with a primitive boolean return throws
                    // NullPointerException on unboxing, so boolean methods answer false and all
                    // other methods answer null.
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                }));
        LivePluginProperties.lastFlowCardTipTime.setValue(0L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowCardTip tip = ServiceRegistry.getService(FlowCardTip.class);

        tip.show(activity);
        // Runs the work queued on the main looper so that the dialog is showing before isShowing
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(tip.isShowing());
        assertTrue(tip.hasShownToday());
        tip.dismiss();
        assertFalse(tip.isShowing());

        tip.show(activity);
        assertFalse(tip.isShowing());
        // Two entries for two show calls: the refused second request is logged too, and the
        // assertion checks its event name.
        assertEquals(2, logged.size());
        assertEquals("host_event_flow_free_popups", logged.get(1));
    }
}
