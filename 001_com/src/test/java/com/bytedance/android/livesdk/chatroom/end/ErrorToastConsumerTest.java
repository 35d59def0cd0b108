/*
 * Checks that the shared ErrorToastConsumer instance answers a failed request with the
 * network-error toast. The exception's kind and message play no part in the text asserted. A host
 * context is registered before each test and cleared after it.
 */
package com.bytedance.android.livesdk.chatroom.end;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A failed end-page request tells the viewer of the network error, whatever went wrong. */
@RunWith(RobolectricTestRunner.class)
public class ErrorToastConsumerTest {
    @Before
    public void setUp() {
        // The host context is registered before the consumer runs and is set back to null in
        // tearDown.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void anyErrorShowsTheNetworkErrorToast() {
        // An IOException stands for any failure; only the latest toast's text is compared with the
        // pm_network_error string.
        ErrorToastConsumer.instance.accept(new IOException("timeout"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pm_network_error), ShadowToast.getTextOfLatestToast());
    }
}
