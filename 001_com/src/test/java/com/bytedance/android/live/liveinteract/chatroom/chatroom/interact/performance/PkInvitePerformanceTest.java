/*
 * Checks when PkInvitePerformance sends its single log event through the host log service. setUp
 * registers an IHostLog lambda that rejects any other event name and collects each event's
 * parameters, so the tests can count reports and read their fields.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** How long the PK invite list takes from request to drawn rows goes to the host's log once per measurement. */
public class PkInvitePerformanceTest {
    private final List<Map<String, String>> reports = new ArrayList<>();

    @Before
    public void setUp() {
        ServiceManager.registerService(IHostLog.class, (IHostLog) (event, params) -> {
            // An unexpected event name fails the test from inside the measured call.
            assertEquals("ttlive_pk_performance_fetch_invite_list_time", event);
            reports.add(params);
        });
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostLog.class, null);
    }

    @Test
    public void aDrawnListReportsRequestAndDrawTimesOnce() {
        PkInvitePerformance performance = new PkInvitePerformance();
        performance.start();
        performance.finishRequest(0);
        // A successful response alone sends nothing, because the report waits for the draw.
        assertTrue(reports.isEmpty());
        performance.finishDraw();
        // The second draw adds no further report.
        performance.finishDraw();

        assertEquals(1, reports.size());
        Map<String, String> sent = reports.get(0);
        assertEquals("0", sent.get("status"));
        long total = Long.parseLong(sent.get("duration"));
        assertTrue(total >= Long.parseLong(sent.get("draw_time")));
        // The total duration covers both the request and the draw, so each of those times is at
        // most the total.
        assertTrue(total >= Long.parseLong(sent.get("reqeust_time")));
    }

    @Test
    public void aFailedFetchReportsAtTheResponseAndNothingWithoutAStart() {
        PkInvitePerformance performance = new PkInvitePerformance();
        // Without start nothing is being measured, so the response and the draw both stay silent.
        performance.finishRequest(1);
        performance.finishDraw();
        assertTrue(reports.isEmpty());

        performance.start();
        performance.finishRequest(1);
        performance.finishDraw();
        assertEquals(1, reports.size());
        // The status carries the code passed to finishRequest.
        assertEquals("1", reports.get(0).get("status"));
    }
}
