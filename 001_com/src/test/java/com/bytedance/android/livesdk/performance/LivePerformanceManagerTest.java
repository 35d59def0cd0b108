/*
 * Tests that LivePerformanceManager.reportFps passes the frame rate and the JSON's scene to the
 * host log under FPS_EVENT. The registered log ignores other events and puts matching params into
 * a one-slot blocking queue, so the test can wait up to 5 s for a report from another thread.
 * Teardown unregisters the log.
 */
package com.bytedance.android.livesdk.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LivePerformanceManagerTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostLog.class, null);
    }

    @Test
    public void aRoomsFrameRateReachesTheHostsLogWithWhatWasShowing() throws Exception {
        // Capacity 1: a second FPS report would make add throw IllegalStateException.
        final BlockingQueue<Map<String, String>> reports = new ArrayBlockingQueue<>(1);
        ServiceManager.registerService(IHostLog.class, (IHostLog) (event, params) -> {
            if (LivePerformanceManager.FPS_EVENT.equals(event)) {
                reports.add(params);
            }
        });

        new LivePerformanceManager().reportFps(24.5, new JSONObject().put("scene", "gift_effect"));

        // poll gives null after 5 s without a report, which the next assert catches.
        Map<String, String> report = reports.poll(5, TimeUnit.SECONDS);
        assertTrue(report != null);
        // The double 24.5 reaches the log as the string "24.5".
        assertEquals("24.5", report.get("fps"));
        assertEquals("gift_effect", report.get("scene"));
    }
}
