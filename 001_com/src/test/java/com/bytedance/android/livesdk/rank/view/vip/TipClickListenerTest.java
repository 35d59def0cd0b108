/*
 * Each test builds a listener by hand and calls onClick on a plain View. A disabled gift is
 * expected to raise a toast with either the given text or a string resource, and never to reach
 * the delegate. An enabled gift is expected to pass the tapped view to the delegate lambda and
 * show no toast. Each test runs with a host context in the service registry, which teardown
 * overwrites again.
 */
package com.bytedance.android.livesdk.rank.view.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A tap on a VIP gift that can't be sent tells why, or hands the tap on when it may be sent. */
@RunWith(RobolectricTestRunner.class)
public class TipClickListenerTest {

    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        // Registering null overwrites the host context, so the next test class in the same process
        // does not see this test's application.
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void aDisabledGiftShowsItsTipOrTheGeneralOne() {
        View gift = new View(RuntimeEnvironment.getApplication());
        // This one-slot array lets the lambda record the view it was handed. It stays null as long
        // as the listener never delegates.
        View[] handedOn = new View[1];

        new TipClickListener(false, "Only for VIP 3", v -> handedOn[0] = v).onClick(gift);
        assertEquals("Only for VIP 3", ShadowToast.getTextOfLatestToast());

        // An empty tip text falls back to the gift_disabled_tip resource, so this second toast
        // must carry that string.
        new TipClickListener(false, "", v -> handedOn[0] = v).onClick(gift);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gift_disabled_tip), ShadowToast.getTextOfLatestToast());
        // Neither of the two disabled taps may reach the delegate.
        assertNull(handedOn[0]);
    }

    @Test
    public void anEnabledGiftHandsTheTapOn() {
        View gift = new View(RuntimeEnvironment.getApplication());
        View[] handedOn = new View[1];

        new TipClickListener(true, "Only for VIP 3", v -> handedOn[0] = v).onClick(gift);

        assertSame(gift, handedOn[0]);
        // Robolectric resets its toast shadow between tests, so a null here means this enabled tap
        // showed no toast at all.
        assertNull(ShadowToast.getLatestToast());
    }
}
