/*
 * Checks the events that PkEventReporter sends through an IHostLog registered in setUp, which
 * records each event name and its parameter map in order. The reporter reads the PK state, the
 * opponent, the rematch flag, the PK time and the connection start from the shared
 * LinkCrossRoomDataHolder. The tests set those fields directly, and tearDown unregisters the
 * logger and resets the holder.
 */
package com.bytedance.android.live.liveinteract.pk.log;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder.PkState;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** When a PK ends the anchor's choice in the end popup is reported with how the PK ended. */
@RunWith(RobolectricTestRunner.class)
public class PkEventReporterTest {
    private final List<String> events = new ArrayList<>();
    private final List<Map<String, String>> params = new ArrayList<>();
    /**
     * This is the singleton the reporter reads; the tests write into it before reporting.
     */
    private final LinkCrossRoomDataHolder data = LinkCrossRoomDataHolder.getInstance();

    @Before
    public void setUp() {
        ServiceManager.registerService(IHostLog.class, (IHostLog) (event, map) -> {
            events.add(event);
            params.add(map);
        });
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostLog.class, null);
        data.reset();
    }

    /**
     * Stores the state, reports one end choice and returns the newest map, so repeated calls
     * within one test each see their own parameters.
     */
    private Map<String, String> endChoice(PkState state) {
        data.put("data_pk_state", state);
        new PkEventReporter(true, null, data).reportPkEndChoice("window", "end");
        return params.get(params.size() - 1);
    }

    @Test
    public void theEndChoiceCarriesTheOpponentTheRematchAndTheWholeSecondsConnected() {
        data.opponentId = 77L;
        data.isOnceMore = true;
        data.pkTime = 300L;
        // The connection started 65,500 ms ago; only whole seconds are reported, so the expected
        // value is "65" and not "66".
        data.connectionStartTime = SystemClock.elapsedRealtime() - 65_500L;

        Map<String, String> sent = endChoice(PkState.PENAL);

        assertEquals("livesdk_pk_end_choice", events.get(0));
        assertEquals("window", sent.get("pop_type"));
        assertEquals("end", sent.get("pop_choice"));
        // The true rematch flag is sent as "1".
        assertEquals("1", sent.get("is_oncemore"));
        assertEquals("77", sent.get("right_user_id"));
        assertEquals("300", sent.get("pk_time"));
        assertEquals("65", sent.get("connection_time"));
    }

    @Test
    public void theEndTypeFollowsThePkState() {
        // PENAL maps to time_out and FINISHED to disconnect; PK and a null state both fall to
        // in_advance.
        assertEquals("time_out", endChoice(PkState.PENAL).get("end_type"));
        assertEquals("disconnect", endChoice(PkState.FINISHED).get("end_type"));
        assertEquals("in_advance", endChoice(PkState.PK).get("end_type"));
        assertEquals("in_advance", endChoice(null).get("end_type"));
    }

    @Test
    public void aMatchCancelNamesThePageItCameFrom() {
        new PkEventReporter(true, null, data).reportMatchCancel("pop_window");
        assertEquals("match_cancel_click", events.get(0));
        // The page string passed in comes back under "request_page".
        assertEquals("pop_window", params.get(0).get("request_page"));
    }
}
