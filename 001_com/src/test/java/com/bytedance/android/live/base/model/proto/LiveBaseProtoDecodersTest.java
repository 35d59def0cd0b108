/*
 * Fills one shared adapter map from two registries once per class load. The tests then decode
 * hand-built ProtoWire bytes and check the model fields, so a test fails when an adapter is
 * missing or reads a field into the wrong place.
 */
package com.bytedance.android.live.base.model.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bytedance.android.livesdk.chatroom.model.ScoreInfo;
import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Models decoded through the map that _ProtoDecoders_LIVEBASE.inject and
 * ChatRoomGiftProtoRegistry.registerAdapters fill.
 */
public class LiveBaseProtoDecodersTest {
    private static final Map<Class, ProtoAdapter> DECODERS = new HashMap<>();

    static {
        new _ProtoDecoders_LIVEBASE().inject(DECODERS);
        new ChatRoomGiftProtoRegistry().registerAdapters(DECODERS);
    }

    /**
     * A type with no adapter makes get return null, so the call throws NullPointerException.
     */
    private static Object decode(Class<?> type, byte[] bytes) throws Exception {
        return DECODERS.get(type).decode(new ProtoReader(bytes));
    }

    @Test
    public void interactCardKeepsRepeatedValuesInOrderAndItsPreview() throws Exception {
        // Field 4 is sent twice and both values are kept in order, field 6 is sent twice and the
        // last value wins, and the decode still succeeds with field 99 present.
        InteractCard card = (InteractCard) decode(InteractCard.class, new ProtoWire()
                .varint(1, 77)
                .varint(3, 4294967299L)
                .varint(4, 5)
                .varint(4, 2)
                .string(6, "vote")
                .string(6, "poll")
                .varint(99, 1)
                .message(16, new ProtoWire())
                .toByteArray());

        assertEquals(77, card.id);
        // 4294967299 is 2^32 + 3, so keeping its low 32 bits leaves 3.
        assertEquals(3, card.pos);
        assertEquals(Arrays.asList(5, 2), card.valueList);
        assertEquals("poll", card.title);
        // No image keys are sent, yet the list exists (size() is called on it) and is empty.
        assertEquals(0, card.validImageKeys.size());
        // An empty nested message at field 16 is enough to create the preview.
        assertNotNull(card.preview);
    }

    @Test
    public void scoreInfoReadThroughTheChatRoomRegistry() throws Exception {
        // Fields 1, 2 and 3 go to score, payScore and rank in turn.
        ScoreInfo score = (ScoreInfo) decode(ScoreInfo.class, new ProtoWire()
                .varint(1, 1200)
                .varint(2, 300)
                .varint(3, 4)
                .toByteArray());

        assertEquals(1200, score.score);
        assertEquals(300, score.payScore);
        assertEquals(4, score.rank);
    }
}
