/*
 * Checks that an event a page tracks reaches the host's log. The test registers a host service
 * that records each event's params by its name, invokes the method with a JSON payload, and reads
 * back what was recorded. The host service is reset to null after each test so the recording stub
 * does not reach other tests.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.HostService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrackEventMethodTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(HostService.class, null);
    }

    @Test
    public void aPagesEventReachesTheHostsLogWithTheSdksOwnEntries() throws Exception {
        Map<String, Map<String, String>> logged = new HashMap<>();
        // Each logged event's params map is stored under the event name, so a second event with
        // the same name would replace the first.
        ServiceManager.registerService(HostService.class, (HostService) logged::put);

        new TrackEventMethod().invoke(new JSONObject(
                "{\"eventName\": \"live_click\", \"params\": {\"room_id\": 7, \"sdk_version\": \"page\"}}"), null);

        Map<String, String> params = logged.get("live_click");
        // The page sent the number 7, and the logged params hold it as the string "7".
        assertEquals("7", params.get("room_id"));
        // the SDK's fixed entries win over a page's entries of the same name
        assertEquals("1670", params.get("sdk_version"));
        assertEquals("live", params.get("_param_live_platform"));
    }
}
