/*
 * Decodes protobuf bytes built with ProtoWire through the talk room dynamic emoji decoder. It
 * checks the fields mapped onto DynamicEmoji and the lower bound on its animation duration.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import org.junit.Test;

public class DynamicEmojiDecodeTest {
    /**
     * Reads one DynamicEmoji from the bytes the wire has built.
     */
    private static DynamicEmoji decode(ProtoWire wire) throws Exception {
        return new _TalkRoomDynamicEmoji_ProtoDecoder().decode(new ProtoReader(wire.bytes()));
    }

    @Test
    public void decodesTheEmojiAndSkipsUnknownFields() throws Exception {
        // Field 9 is unknown to the decoder and sits between known fields, so skipping it must
        // still leave fields 5 and 7 read.
        DynamicEmoji emoji = decode(new ProtoWire()
                .varint(1, 77)
                .varint(2, 1)
                .message(3, new ProtoWire().string(1, "dice").string(2, "https://127.0.0.1/dice.png"))
                .string(9, "unknown")
                .string(5, "dice")
                .varint(7, 2500));

        assertEquals(77L, emoji.emojiId);
        // The varint 1 in field 2 decodes as true.
        assertTrue(emoji.isRandom);
        assertEquals("dice", emoji.emojiImage.uri);
        assertEquals("https://127.0.0.1/dice.png", emoji.emojiImage.urls.get(0));
        assertEquals("dice", emoji.emojiName);
        assertEquals(2500L, emoji.resultDurationMs);
        // No field sets the type here, and it reads NormalEmoji.
        assertEquals(EmojiBase.EmojiType.NormalEmoji, emoji.emojiType);
    }

    @Test
    public void animationLastsAtLeastOneSecond() throws Exception {
        // With field 6 absent, or at 300, the result is raised to 1000; 1800 is above that floor
        // and comes back unchanged.
        assertEquals(1000L, decode(new ProtoWire()).getAnimationDurationMs());
        assertEquals(1000L, decode(new ProtoWire().varint(6, 300)).getAnimationDurationMs());
        assertEquals(1800L, decode(new ProtoWire().varint(6, 1800)).getAnimationDurationMs());
    }
}
