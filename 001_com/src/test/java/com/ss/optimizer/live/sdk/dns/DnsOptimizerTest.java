package com.ss.optimizer.live.sdk.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.optimizer.live.sdk.base.LiveSDKConfig;
import com.ss.optimizer.live.sdk.base.LiveSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import localserver.OpenPlatformServer;

/** Started with local DNS on, the optimizer keeps the addresses that the server gives for its own hosts. */
@RunWith(RobolectricTestRunner.class)
public class DnsOptimizerTest {
    OpenPlatformServer server;
    String keptBaseUrl;

    @Before
    public void setUp() {
        server = OpenPlatformServer.start();
        keptBaseUrl = LiveSDKManager.inst().httpApi().baseUrl;
        // no executor from the host: the SDK's own client
        LiveSDKManager.inst().init(new LiveSDKConfig.Builder().build());
        LiveSDKManager.inst().httpApi().baseUrl = server.getBaseUrl();
    }

    @After
    public void tearDown() {
        LiveSDKManager.inst().httpApi().baseUrl = keptBaseUrl;
    }

    @Test
    public void theOptimizerKeepsTheServersAddressesOfItsHosts() throws Exception {
        server.liveDns.put("pull.live.example", Arrays.asList("127.0.0.2", "127.0.0.3"));
        server.liveDns.put("other.live.example", Arrays.asList("127.0.0.9"));
        DnsOptimizer optimizer = new DnsOptimizer(Arrays.asList("pull.live.example"), true, Looper.getMainLooper());

        optimizer.start(0);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ips = optimizer.resolve("pull.live.example");
        for (int i = 0; i < 100 && ips.isEmpty(); i++) {
            Thread.sleep(50);
            ips = optimizer.resolve("pull.live.example");
        }

        assertEquals(Arrays.asList("127.0.0.2", "127.0.0.3"), ips);
        assertTrue(optimizer.resolve("other.live.example").isEmpty());
    }
}
