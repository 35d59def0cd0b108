/*
 * Checks that PkStateInvoker answers is_pk 1 only while the holder's data_pk_state is PK. It
 * answers 0 with nothing set and 0 for PENAL. The holder is a singleton, so tearDown resets it.
 */
package com.bytedance.android.live.liveinteract.invite;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder.PkState;
import com.bytedance.ies.jsbridge.base.BridgeContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

/** A page asks through the JS bridge whether the room is in a PK. */
public class PkStateInvokerTest {
    @After
    public void tearDown() {
        LinkCrossRoomDataHolder.inst().reset();
    }

    private int isPk() throws Exception {
        // Invokes with an arbitrary Object as params and a bridge context holding only a page URL.
        // It then casts the result to a JSONObject and reads is_pk as an int.
        return ((JSONObject) new PkStateInvoker().invoke(new Object(),
                new BridgeContext(new com.bytedance.ies.jsbridge.core.BridgeContext(null, "https://page", null)))).getInt("is_pk");
    }

    @Test
    public void onlyARunningPkAnswersOne() throws Exception {
        // Relies on the holder holding no PK state at the start, which tearDown's reset gives any
        // later run.
        assertEquals(0, isPk());
        LinkCrossRoomDataHolder.inst().put("data_pk_state", PkState.PK);
        assertEquals(1, isPk());
        LinkCrossRoomDataHolder.inst().put("data_pk_state", PkState.PENAL);
        assertEquals(0, isPk());
    }
}
