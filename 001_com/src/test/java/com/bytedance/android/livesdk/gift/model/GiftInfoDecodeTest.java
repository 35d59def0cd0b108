/*
 * Checks two protobuf decoders against bytes written with ProtoWire: the banner decoder must fill
 * a GiftInfo, and the group decoder must read a count and a text, each skipping a field it does
 * not know.
 */
package com.bytedance.android.livesdk.gift.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.livesdk.gift.platform.core.response.GiftGroupInfo;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftGroupInfoDecoder;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import org.junit.Test;

/**
 * Gift panel messages decoded from protobuf bytes that the test writes.
 */
public class GiftInfoDecodeTest {
    @Test
    public void giftInfoIsDecodedUnderTheRegistryName() throws Exception {
        // Field 9 sits between the known fields, so the decoder must skip its length-delimited
        // value and go on to fields 3 and 4.
        byte[] bytes = new ProtoWire().varint(1, 10).varint(2, 1).string(9, "unknown").varint(3, 0)
                .string(4, "https://example.invalid/icon.png").bytes();

        GiftInfo info = new _GiftBanner_ProtoDecoder().decode(new ProtoReader(bytes));

        assertEquals(10, info.giftType);
        assertTrue(info.isCombo);
        assertFalse(info.isGroup);
        assertEquals("https://example.invalid/icon.png", info.iconUrl);
    }

    @Test
    public void giftGroupInfoReadsCountAndText() throws Exception {
        // Field 5, unknown here, is placed between the count (field 1) and the text (field 2).
        byte[] bytes = new ProtoWire().varint(1, 66).string(5, "skipped").string(2, "x66").bytes();

        GiftGroupInfo group = GiftGroupInfoDecoder.decodeGiftGroupInfo(g.of(new ProtoReader(bytes)));

        assertEquals(66, group.groupCount);
        assertEquals("x66", group.groupText);
    }
}
