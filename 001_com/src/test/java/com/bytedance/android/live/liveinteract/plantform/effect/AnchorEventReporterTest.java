/*
 * Checks that AnchorEventReporter.reportAnchorEvent writes exactly one Android log line under the
 * tag ttlive_anchor. The line is JSON holding the tag and a "data" string, which is itself JSON
 * carrying the event name and the link mic id and channel id read from the singleton at call time.
 * tearDown resets the singleton.
 */
package com.bytedance.android.live.liveinteract.plantform.effect;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** An anchor-side link event goes to the room's log with the link ids read at that moment. */
@RunWith(RobolectricTestRunner.class)
public class AnchorEventReporterTest {
    @After
    public void tearDown() {
        LinkCrossRoomDataHolder.inst().reset();
    }

    @Test
    public void theEventIsLoggedWithTheCurrentLinkMicAndChannel() throws Exception {
        // Both ids are set before the call, and the log must carry these values.
        LinkCrossRoomDataHolder.inst().linkMicId = "lm-1";
        LinkCrossRoomDataHolder.inst().channelId = 9L;

        AnchorEventReporter.reportAnchorEvent("pk_start");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ttlive_anchor");
        assertEquals(1, logs.size());
        JSONObject line = new JSONObject(logs.get(0).msg);
        assertEquals("ttlive_anchor", line.getString("tag"));
        // "data" holds JSON as a string, so it is parsed a second time.
        JSONObject data = new JSONObject(line.getString("data"));
        assertEquals("pk_start", data.getString("event_name"));
        assertEquals("lm-1", data.getString("link_mic_id"));
        assertEquals(9L, data.getLong("channel_id"));
    }
}
