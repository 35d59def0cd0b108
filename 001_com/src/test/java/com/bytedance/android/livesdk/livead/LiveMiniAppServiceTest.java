/*
 * Checks that updating a mini app's commerce count posts exactly one ModifiedPromotionEvent
 * carrying that count on the event bus, observed through a TestObserver registered before the
 * update.
 */
package com.bytedance.android.livesdk.livead;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdkapi.state.event.ModifiedPromotionEvent;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class LiveMiniAppServiceTest {
    @Test
    public void goodsCountOfAMiniAppReachesTheRoomAsAPromotionEvent() {
        TestObserver<ModifiedPromotionEvent> room = EventBus.getInstance().register(ModifiedPromotionEvent.class).test();

        new LiveMiniAppService().updateCommerceCount(3);

        room.assertValueCount(1);
        assertEquals(3, room.values().get(0).num);
        // Disposing ends the bus subscription so it does not outlive the test.
        room.dispose();
    }
}
