/*
 * Checks how EventTracker merges parameters before handing an event to the host log, which is
 * replaced by a lambda that records each event name and map. A Room filter is filled through
 * getParamMap, and then an event is sent with its own params. Each test reads what the host log
 * received. The tracker is a singleton, so tearDown empties that filter's map and drops the host
 * log.
 */
package com.bytedance.android.livesdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventTrackerTest {
    /**
     * Filled by the IHostLog lambda, one entry per logged event, in call order.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Map<String, String>> params = new ArrayList<>();

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostLog.class, null);
        EventTracker.getInstance().getFilter(Room.class).getParamMap().clear();
    }

    @Test
    public void anEventReachesTheHostLogWithTheParamsOfItsFilters() {
        ServiceManager.registerService(IHostLog.class, (IHostLog) (event, map) -> {
            events.add(event);
            params.add(map);
        });
        EventTracker.getInstance().getFilter(Room.class).getParamMap().put("room_id", "7001");
        EventTracker.getInstance().getFilter(Room.class).getParamMap().put("enter_from", "feed");
        Map<String, String> own = new HashMap<>();
        own.put("enter_from", "push");

        EventTracker.getInstance().sendLog("livesdk_live_show", own, Room.class,
                new ReportBuilder().page("live_detail"), ReportBuilder.class);

        assertEquals("livesdk_live_show", events.get(0));
        Map<String, String> sent = params.get(0);
        // Traced: the filter gives room_id 7001 and enter_from feed. The event's own map gives
        // enter_from push, which wins. The ReportBuilder adds event_page live_detail, for three
        // keys in all.
        assertEquals("7001", sent.get("room_id"));
        assertEquals("push", sent.get("enter_from"));
        assertEquals("live_detail", sent.get("event_page"));
        assertEquals(3, sent.size());
    }

    @Test
    public void overwritingFiltersWinOverTheEventsOwnParams() {
        ServiceManager.registerService(IHostLog.class, (IHostLog) (event, map) -> params.add(map));
        EventTracker.getInstance().getFilter(Room.class).getParamMap().put("room_id", "7001");
        Map<String, String> own = new HashMap<>();
        own.put("room_id", "0");

        // Unlike sendLog above, here the event's own room_id 0 is expected to lose to the filter's
        // 7001.
        EventTracker.getInstance().trackEvent("enter_tag_detail", true, own, Room.class);

        assertEquals("7001", params.get(0).get("room_id"));
        assertNull(EventTracker.getInstance().findNode(EventTrackerTest.class));
    }
}
