package com.bytedance.android.live.linkpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.Map;

import org.junit.Test;

public class LinkCrossRoomDataHolderTest {

    @Test
    public void resetEndsTheLinkInPlaceButKeepsTheRoom() {
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        Room room = new Room();
        room.setId(42L);
        holder.setRoom(room);
        holder.channelId = 7L;
        holder.autoMatching = true;
        holder.put("data_pk_state", LinkCrossRoomDataHolder.PkState.PK);
        LinkCrossRoomDataHolder.getPkRoomInfo().gameOver = true;
        Map<String, Long> scores = holder.memberScores;
        scores.put("a", 3L);

        LinkCrossRoomDataHolder.shared().reset();

        assertEquals(0L, holder.channelId);
        assertFalse(holder.autoMatching);
        assertNull(holder.get("data_pk_state"));
        assertSame(LinkCrossRoomDataHolder.PkState.DISABLED,
                holder.get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED));
        assertFalse(LinkCrossRoomDataHolder.getPkRoomInfo().gameOver);
        assertSame(scores, holder.memberScores);
        assertTrue(scores.isEmpty());
        assertSame(room, holder.getRoom());
        assertEquals(42L, holder.roomId);
    }
}
