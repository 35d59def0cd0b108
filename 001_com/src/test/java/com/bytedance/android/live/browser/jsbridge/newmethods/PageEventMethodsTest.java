/*
 * Checks four bridge methods that each post an event to the live SDK's EventBus and answer the
 * page: SendJsEventMethod, StatusEventMethod, TriggerEventMethod and VisibilityMethod. Each test
 * subscribes a TestObserver for its event type and calls the method directly with a BridgeContext
 * on the application. It then reads the posted events and the answers the shared callback
 * collected. The callback stores a null result as "answered" and a failure as its Throwable, which
 * separates a plain success from an error.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.android.live.browser.jsbridge.event.SendJsEvent;
import com.bytedance.android.live.browser.jsbridge.event.StatusEvent;
import com.bytedance.android.live.browser.jsbridge.event.TriggerEvent;
import com.bytedance.android.live.browser.jsbridge.event.VisibilityEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;

import io.reactivex.observers.TestObserver;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Bridge methods that a page calls to tell native listeners something: each posts its event and answers the page. */
@RunWith(RobolectricTestRunner.class)
public class PageEventMethodsTest {
    /**
     * JUnit builds a new instance for each test, so the list starts empty every time.
     */
    private final List<Object> answers = new ArrayList<>();

    private final AbstractJsMethod.Callback page = new AbstractJsMethod.Callback() {
        @Override
        public void onResult(Object result) {
            // A null result is stored as "answered", the value the tests compare against.
            answers.add(result == null ? "answered" : result);
        }

        @Override
        public void onFailure(Throwable error) {
            answers.add(error);
        }
    };

    /**
     * Each call gets a fresh context whose event sink drops whatever it receives.
     */
    private static BridgeContext bridge() {
        return new BridgeContext(RuntimeEnvironment.getApplication(), "https://host.test/page", (event, data) -> { });
    }

    @Test
    public void sendJsEventPassesThePagesParamsOn() throws Exception {
        TestObserver<SendJsEvent> events = EventBus.getInstance().register(SendJsEvent.class).test();
        JSONObject params = new JSONObject().put("eventName", "refresh").put("count", 3);

        new SendJsEventMethod().call(params, bridge(), page);

        // The event must hold the very JSONObject that was passed in, not a copy.
        assertSame(params, events.values().get(0).params);
        assertEquals("answered", answers.get(0));
    }

    @Test
    public void statusEventCarriesTheStatusAndFailsWithoutOne() throws Exception {
        TestObserver<StatusEvent> events = EventBus.getInstance().register(StatusEvent.class).test();

        // The "status" value 2 arrives as the event's int status.
        new StatusEventMethod().call(new JSONObject().put("status", 2), bridge(), page);
        assertEquals(2, events.values().get(0).status);

        // Without "status", the JSONException escapes from call instead of going to onFailure. The
        // count check afterwards shows the failed call posted nothing.
        try {
            new StatusEventMethod().call(new JSONObject(), bridge(), page);
            fail("a call without status must fail");
        } catch (JSONException expected) {
        }
        events.assertValueCount(1);
    }

    @Test
    public void triggerEventIgnoresTheParams() throws Exception {
        TestObserver<TriggerEvent> events = EventBus.getInstance().register(TriggerEvent.class).test();
        // Null params are accepted: one event is still posted and the page is still answered.
        new TriggerEventMethod().call(null, bridge(), page);
        events.assertValueCount(1);
        assertEquals("answered", answers.get(0));
    }

    @Test
    public void visibilityIsPassedAsTheRawValueAndDefaultsToZero() throws Exception {
        TestObserver<VisibilityEvent> events = EventBus.getInstance().register(VisibilityEvent.class).test();
        VisibilityMethod.VisibilityParams shown = new VisibilityMethod.VisibilityParams();
        shown.visible = 1;

        new VisibilityMethod().call(shown, bridge(), page);
        // Default-built params leave visible at 0. Trace: the first call posts 1 and the second
        // posts 0.
        new VisibilityMethod().call(new VisibilityMethod.VisibilityParams(), bridge(), page);

        assertEquals(1, events.values().get(0).visible);
        assertEquals(0, events.values().get(1).visible);
        // Both calls answer with a null result, so both entries read "answered".
        assertEquals(2, answers.size());
        assertTrue(answers.stream().allMatch("answered"::equals));
    }
}
