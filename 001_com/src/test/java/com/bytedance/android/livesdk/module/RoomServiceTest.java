/*
 * Plain JUnit test showing that RoomService.isLinking follows the global LinkPlayerState. Of the
 * values tried, it is true only for 2; it is false for 0 and 1 and goes false again when the state
 * returns to 0.
 */
package com.bytedance.android.livesdk.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;

import org.junit.After;
import org.junit.Test;

public class RoomServiceTest {
    /**
     * The link state is a shared singleton, so it is reset to 0 along with the room services to
     * keep later tests starting unlinked.
     */
    @After
    public void tearDown() {
        ServiceManager.registerService(RoomService2.class, null);
        ServiceManager.registerService(IRoomService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.room.RoomService.class, null);
        LinkPlayerState.inst().setValue(0);
    }

    @Test
    public void theRoomServiceFollowsTheViewersLinkState() {
        // RoomServiceConsumer hands each change of the viewer's own link state to the room service
        RoomService roomService = new RoomService();
        assertFalse(roomService.isLinking());
        LinkPlayerState.inst().setValue(1);
        // State 1 alone does not count as linking.
        assertFalse(roomService.isLinking());
        LinkPlayerState.inst().setValue(2);
        assertTrue(roomService.isLinking());
        LinkPlayerState.inst().setValue(0);
        assertFalse(roomService.isLinking());
    }
}
