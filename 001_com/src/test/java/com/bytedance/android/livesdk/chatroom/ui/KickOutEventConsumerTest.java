/*
 * Opens a room screen, posts a KickOutEvent on the SDK's event bus, and idles the main looper so
 * the event is delivered. The test then checks that the hosting activity is finishing. For an
 * ordinary room it also checks that the interaction layer's data center holds leave reason 7. A
 * game-live room gets a GameInteractionFragment as its layer, and the second test checks that a
 * kick-out still finishes the activity through that layer.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.kickout.event.KickOutEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KickOutEventConsumerTest {

    @After
    public void noServices() {
        // Shares the room screen test's teardown of registered services.
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void aKickOutOnTheBusClosesTheRoomWithItsReason() {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7031, "Out", "anchor", 3));
        // The layer is captured before the event, so the reason is read from the data center of
        // the layer that handled it.
        AbsInteractionFragment layer = screen.interactionFragment;
        // The activity is not yet finishing before the kick-out, so the later check shows a
        // change.
        assertFalse(screen.getActivity().isFinishing());

        EventBus.getInstance().post(new KickOutEvent());
        ShadowLooper.idleMainLooper();

        assertTrue(screen.getActivity().isFinishing());
        // Integer.valueOf makes both sides boxed Integers, so assertEquals compares them as
        // objects.
        assertEquals(Integer.valueOf(7), layer.dataCenter.get("data_leave_room_reason"));
    }

    @Test
    public void theGameLayerTakesTheKickOutThroughItsOwnConsumer() {
        com.bytedance.android.livesdkapi.depend.model.live.Room room = LiveRoomFragmentTest.room(7032, "Game out", "anchor", 3);
        // The game-live stream type is what gets this room a game interaction layer, as the next
        // assertion checks.
        room.setStreamType(com.bytedance.android.livesdkapi.depend.model.live.LiveMode.GAME_LIVE);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        assertTrue(screen.interactionFragment instanceof com.bytedance.android.livesdk.chatroom.game.GameInteractionFragment);

        EventBus.getInstance().post(new KickOutEvent());
        ShadowLooper.idleMainLooper();

        assertTrue(screen.getActivity().isFinishing());
    }
}
