/*
 * Tests that GiftLogger reports each gift request outcome to the host log service under a
 * status_all and a status_error event name, and writes a line to the Android log under the
 * ttlive_gift tag. setUp registers an IHostLog that stores each event name with its parameter map
 * in events, and tearDown unregisters it.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.network.impl.ninepatch.GsonHolder;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.LinkedHashMap;
import java.util.Map;

/** A gift request's outcome goes to the monitor, the event log and the live log with the answer's log id. */
@RunWith(RobolectricTestRunner.class)
public class GiftLoggerTest {
    /**
     * Event name to parameters; a later event with the same name replaces the earlier map.
     */
    private final Map<String, Map<String, String>> events = new LinkedHashMap<>();

    @Before
    public void setUp() {
        ServiceManager.registerService(IHostLog.class, (IHostLog) events::put);
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostLog.class, null);
    }

    @Test
    public void aGiftListAnswerIsReportedWithItsLogIdAndDuration() {
        // The answer is parsed with the app's shared Gson, so response.logId is read from
        // extra.log_id as it would be from a server answer.
        ApiResponse2<Object> response = GsonHolder.INSTANCE.getGson().fromJson(
                "{\"status_code\":0,\"data\":{},\"extra\":{\"now\":1,\"log_id\":\"2026121705\"}}",
                new TypeToken<ApiResponse2<Object>>() {
                }.getType());

        // 9 is passed as the second id and comes out as room_id; 120 comes out as the duration.
        GiftLogger.logGiftListSuccess(7L, 9L, response.logId, 120L);

        Map<String, String> monitor = events.get("ttlive_gift_list_status_all");
        assertEquals("0", monitor.get("status"));
        assertEquals("120", monitor.get("duration"));
        assertEquals("2026121705", monitor.get("log_id"));
        assertEquals("9", monitor.get("room_id"));
        // An answer with status 0 still writes a status_error event, and it carries the same log
        // id.
        assertEquals("2026121705", events.get("ttlive_gift_list_status_error").get("log_id"));
        // ShadowLog keeps what was written to android.util.Log; the first line under ttlive_gift
        // starts with the event name followed by JSON.
        ShadowLog.LogItem line = ShadowLog.getLogsForTag("ttlive_gift").get(0);
        assertTrue(line.msg.startsWith("ttlive_gift_list_status "));
        assertTrue(line.msg.contains("\"log_id\":\"2026121705\""));
        assertTrue(line.msg.contains("\"status\":0"));
    }

    @Test
    public void aFailedSendIsReportedWithItsMessageAndNoDuration() {
        // A send failure has no answer and so no log id; the exception's message becomes
        // error_msg.
        GiftLogger.logSendFailure(5L, 3L, new IllegalStateException("no coins"));

        Map<String, String> monitor = events.get("ttlive_send_gift_status_all");
        assertEquals("1", monitor.get("status"));
        // The all-status map reports the missing duration as "0", while the error map leaves the
        // key out, so get returns null there.
        assertEquals("0", monitor.get("duration"));
        assertEquals("no coins", monitor.get("error_msg"));
        assertEquals(null, events.get("ttlive_send_gift_status_error").get("duration"));
    }
}
