package com.bytedance.android.livesdk.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.service.ServiceManager;

import org.junit.After;
import org.junit.Test;

/** The room service follows the viewer's own link state (LinkPlayerState) through RoomServiceConsumer. */
public class RoomServiceTest {
    private RoomService roomService;

    @After
    public void noLink() {
        LinkPlayerState.inst().setValue(null);
        // the first room service built registers itself: let this one go
        if (ServiceManager.getService(IRoomService.class) == roomService) {
            ServiceManager.registerService(IRoomService.class, null);
            ServiceManager.registerService(com.bytedance.android.live.room.RoomService.class, null);
        }
    }

    @Test
    public void theRoomServiceKnowsWhenTheViewerIsLinked() {
        roomService = new RoomService();
        assertFalse(roomService.isLinking());
        LinkPlayerState.inst().setValue(1);
        assertFalse(roomService.isLinking());
        LinkPlayerState.inst().setValue(2);
        assertTrue(roomService.isLinking());
        LinkPlayerState.inst().setValue(0);
        assertFalse(roomService.isLinking());
    }
}
