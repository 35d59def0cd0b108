/*
 * Encodes an enter-room extra by hand with ProtoWire and decodes it with the adapter that
 * EnterRoomProtoRegistry registers for EnterRoomExtra. It then checks that each field number lands
 * on its model field, down through two levels of nested messages.
 */
package com.bytedance.android.live.base.model.proto;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The extra of the enter-room answer, decoded through EnterRoomProtoRegistry's decoder. */
public class EnterRoomProtoRegistryTest {

    @Test
    public void enterRoomExtraKeepsTheFanClubMessageAndScores() throws Exception {
        Map<Class, ProtoAdapter> adapters = new HashMap<>();
        new EnterRoomProtoRegistry().registerAdapters(adapters);
        // Field 1 goes to diggColor, 2 to payScores and 3 to memberMessage. Inside that, field 2
        // is fromUser (nickName at 3), field 3 is fanLevel and field 11 is badgeText.
        byte[] bytes = new ProtoWire()
                .varint(1, 0xFF3366)
                .varint(2, 4200)
                .message(3, new ProtoWire()
                        .message(2, new ProtoWire().varint(1, 7).string(3, "fan"))
                        .varint(3, 12)
                        .string(11, "club"))
                .toByteArray();

        // If the registry leaves EnterRoomExtra out, get returns null and the test fails with a
        // NullPointerException.
        EnterRoomExtra extra = (EnterRoomExtra) adapters.get(EnterRoomExtra.class).decode(new ProtoReader(bytes));

        assertEquals(0xFF3366, extra.diggColor);
        assertEquals(4200, extra.payScores);
        assertEquals("fan", extra.memberMessage.fromUser.nickName);
        assertEquals(12, extra.memberMessage.fanLevel);
        assertEquals("club", extra.memberMessage.badgeText);
    }
}
