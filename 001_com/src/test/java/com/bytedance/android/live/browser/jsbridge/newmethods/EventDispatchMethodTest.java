/*
 * Checks EventDispatchMethod's routing. A Param names a type and carries a JSON object, and invoke
 * posts the matching event to the live SDK's EventBus. "webview" becomes a WebViewEvent built from
 * type, url and level, and "link_list" becomes a ToggleEvent. "prop" and an unknown name post
 * nothing. Each test subscribes a TestObserver before invoking, so only posts made during the test
 * are seen.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.browser.jsbridge.event.ToggleEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.ies.bridge.core.BridgeContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's dispatched event reaches the room's bus as the event its type names. */
@RunWith(RobolectricTestRunner.class)
public class EventDispatchMethodTest {
    /**
     * Wraps a jsbridge core context (the application, a page URL and an event sink that drops
     * everything) in the BridgeContext that invoke takes.
     */
    private static BridgeContext bridge() {
        return BridgeContext.of(new com.bytedance.ies.jsbridge.core.BridgeContext(
                RuntimeEnvironment.getApplication(), "https://host.test/page", (event, data) -> { }));
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    public void aWebviewEventReachesTheBusWithItsPlainType() {
        // The observer is registered before invoke, so its values hold only what this call posted.
        TestObserver<WebViewEvent> events = EventBus.getInstance().register(WebViewEvent.class).test();

        new EventDispatchMethod().invoke(new EventDispatchMethod.Param("webview",
                json("{\"type\":\"cny_c_bowl\",\"url\":\"https://host.test/bowl\",\"level\":2}")), bridge());

        WebViewEvent event = events.values().get(0);
        assertEquals("cny_c_bowl", event.type);
        // The JSON "url" field arrives in the event's data field.
        assertEquals("https://host.test/bowl", event.data);
        assertEquals(2, event.level);
    }

    @Test
    public void onlyKnownTypesPostAnEvent() {
        // The test relies on a registration for Object.class seeing events of any type. That lets
        // assertNoValues prove the next two calls posted nothing.
        TestObserver<Object> events = EventBus.getInstance().register(Object.class).test();

        new EventDispatchMethod().invoke(new EventDispatchMethod.Param("prop", new JsonObject()), bridge());
        new EventDispatchMethod().invoke(new EventDispatchMethod.Param("unknown", new JsonObject()), bridge());
        events.assertNoValues();

        new EventDispatchMethod().invoke(new EventDispatchMethod.Param("link_list", json("{\"highlight\":[\"a\"]}")), bridge());
        // With "highlight" holding one entry, the posted ToggleEvent must report enabled.
        assertTrue(((ToggleEvent) events.values().get(0)).getEnabled());
    }
}
