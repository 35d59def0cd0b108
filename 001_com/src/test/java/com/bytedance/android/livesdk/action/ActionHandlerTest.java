/*
 * Checks action-link dispatch through the ActionHandler singleton. A TestObserver subscribes to
 * LiveInRoomDialogEvent on the EventBus first. Then one known link and one unknown link are
 * handled, and the single posted event must carry the known link's query values.
 */
package com.bytedance.android.livesdk.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.browser.jsbridge.event.LiveInRoomDialogEvent;
import com.bytedance.android.livesdk.bus.EventBus;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Action links: the action a link names runs with the link's parameters; an unknown action does not. */
@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {
    @Test
    public void anInRoomDialogLinkAsksTheRoomForItsDialogAndAnUnknownActionIsRefused() {
        TestObserver<LiveInRoomDialogEvent> events = EventBus.getInstance().register(LiveInRoomDialogEvent.class).test();

        assertTrue(ActionHandler.getInstance().handle("sslocal://webcast_action?action=in_room_dialog&enter_from=gift_panel&click_type=exclusive"));
        assertFalse(ActionHandler.getInstance().handle("sslocal://webcast_action?action=no_such_action"));

        LiveInRoomDialogEvent event = events.values().get(0);
        assertEquals("in_room_dialog", event.type);
        assertEquals("gift_panel", event.enterFrom);
        assertEquals("exclusive", event.clickType);
        // The link carries no charge reason, and the event is expected to hold "other" for it.
        assertEquals("other", event.chargeReason);
        // Exactly one event arrives, because the refused link posts none.
        assertEquals(1, events.values().size());
    }
}
