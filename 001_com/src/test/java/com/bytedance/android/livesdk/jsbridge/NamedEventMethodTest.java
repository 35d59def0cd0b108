/*
 * Checks bridge-method factories whose methods only pass a page's call on to native code. Each
 * method is made from its factory and called directly. It posts one JsBridgeEvent on the bus,
 * named after the method and carrying the page's params, then answers the page with null.
 */
package com.bytedance.android.livesdk.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bytedance.android.live.browser.jsbridge.event.JsBridgeEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;

import io.reactivex.observers.TestObserver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The factories' methods that only tell native code of a page's call: one event per call, named by the method. */
@RunWith(RobolectricTestRunner.class)
public class NamedEventMethodTest {

    /**
     * Makes a fresh method from the factory and calls it with an application-bound context. The
     * result or the error goes into the caller's list.
     */
    @SuppressWarnings("unchecked")
    private static void call(AbstractJsMethod.Factory factory, JSONObject params, List<Object> answers) throws Exception {
        // The factory returns a loosely typed method, so it is cast to take a JSONObject.
        AbstractJsMethod<JSONObject, Object> method = (AbstractJsMethod<JSONObject, Object>) factory.createMethod();
        method.call(params, new BridgeContext(RuntimeEnvironment.getApplication(), "https://host.test/page", (e, d) -> { }),
                new AbstractJsMethod.Callback() {
                    @Override
                    public void onResult(Object result) {
                        answers.add(result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        answers.add(error);
                    }
                });
    }

    @Test
    public void aPagesCallIsPostedUnderTheMethodsNameAndAnswered() throws Exception {
        // Registered before the calls so both posted events are recorded in order.
        TestObserver<JsBridgeEvent> events = EventBus.getInstance().register(JsBridgeEvent.class).test();
        List<Object> answers = new ArrayList<>();
        JSONObject params = new JSONObject().put("key", "volume");

        call(GetNativeItemMethodFactoryAlt.INSTANCE, params, answers);
        call(AccountLogoutMethodFactory.INSTANCE, new JSONObject(), answers);

        assertEquals("getNativeItem", events.values().get(0).name);
        // The event carries the very params object the page passed, not a copy.
        assertSame(params, events.values().get(0).params);
        assertEquals("accountLogout", events.values().get(1).name);
        assertEquals(2, answers.size());
        // Both methods answer with null, once each.
        assertNull(answers.get(0));
        assertNull(answers.get(1));
    }
}
