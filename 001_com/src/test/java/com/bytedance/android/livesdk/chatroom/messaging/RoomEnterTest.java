/*
 * Opens two room screens against the test server and checks what entering the room leaves behind.
 * For a known room, the enter extra is stored in the data center and the room's nowTime is set
 * from it. For an unknown room, a failure is logged and both stay unset. Services are cleared
 * after the test through LiveRoomFragmentTest.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The room screen enters its room through the live server (RoomDecorationManager.enterRoom, message 4). */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterTest {
    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void anEnteredRoomTakesTheServersTimeAndARoomTheServerLacksIsNotEntered() throws Exception {
        long before = System.currentTimeMillis();
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(6_900_000_000_000_000_001L, "Evening show 1", "Local anchor 1", 3));
        // Entering finishes after the screen opens, so waitFor polls until the extra is present;
        // get with a null default returns null until then.
        OfficialLuckyBoxWidgetTest.waitFor(() -> screen.interactionFragment.dataCenter.get("data_enter_room_extra", null) != null);
        EnterRoomExtra extra = screen.interactionFragment.dataCenter.get("data_enter_room_extra");
        assertTrue(extra.now >= before);
        // The extra's now is in milliseconds and nowTime in seconds: for example, 12_345 ms is
        // stored as 12.
        assertEquals(extra.now / 1000, screen.room.nowTime);

        LiveRoomFragment other = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7321, "Not there", "anchor", 3));
        // Room 7321 is not on the server, so the test waits for the failure log line instead of
        // for data.
        OfficialLuckyBoxWidgetTest.waitFor(() -> ShadowLog.getLogsForTag("LiveRoomFragment").stream()
                .anyMatch(log -> log.msg.equals("entering the room failed")));
        assertNull(other.interactionFragment.dataCenter.get("data_enter_room_extra", null));
        // nowTime keeps its default of 0 when entering fails.
        assertEquals(0, other.room.nowTime);
    }
}
