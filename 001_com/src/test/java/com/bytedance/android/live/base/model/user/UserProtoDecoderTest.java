/*
 * Decodes a User and a Room from hand-built protobuf bytes with their generated decoders. It
 * checks nested images, repeated and unknown fields, and the room's owner and stream data. The
 * user decoder is handed the ProtoReader wrapped in g, while the room decoder takes the
 * ProtoReader itself.
 */
package com.bytedance.android.live.base.model.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live._Room_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import org.junit.Test;

import java.util.Arrays;

public class UserProtoDecoderTest {
    /**
     * An image record: the uri in field 1, one field-2 entry per url in order, then 100 in field 3
     * and 120 in field 4, read back as height and width.
     */
    private static ProtoWriter avatar(String uri, String... urls) {
        ProtoWriter image = new ProtoWriter().string(1, uri);
        for (String url : urls) {
            image.string(2, url);
        }
        return image.varint(3, 100).varint(4, 120);
    }

    @Test
    public void decodesAUserWithNestedImagesFollowStateAndUnknownFields() throws Exception {
        // Field 22 is the follow info (its field 2 is the follower count), and field 33 carries
        // field 1 twice. Field 99 is unknown and is skipped, and the sec uid in field 46 comes
        // after it.
        byte[] bytes = new ProtoWriter()
                .varint(1, 7001)
                .string(3, "anchor")
                .message(9, avatar("thumb", "https://a/1.png", "https://b/1.png"))
                .message(21, avatar("badge1"))
                .message(21, avatar("badge2"))
                .message(22, new ProtoWriter().varint(1, 3).varint(2, 40).varint(3, 2))
                .message(33, new ProtoWriter().varint(1, 555).varint(1, 556))
                .string(99, "a field this decoder does not know")
                .string(46, "MS4wLjAB")
                .toByteArray();

        User user = _User_ProtoDecoder.decodeStatic(new g(new ProtoReader(bytes)));

        assertEquals(7001, user.getId());
        assertEquals("anchor", user.getNickName());
        assertEquals("MS4wLjAB", user.getSecUid());
        ImageModel thumb = user.getAvatarThumb();
        assertEquals("thumb", thumb.getUri());
        assertEquals(Arrays.asList("https://a/1.png", "https://b/1.png"), thumb.getUrls());
        assertEquals(100, thumb.getHeight());
        assertEquals(120, thumb.getWidth());
        assertEquals(2, user.getBadgeImageList().size());
        assertEquals("badge2", user.getBadgeImageList().get(1).getUri());
        assertTrue(user.isFollowing());
        assertEquals(40, user.getFollowInfo().getFollowerCount());
        // Of the two field-1 values in field 33, the first, 555, is the one reported.
        assertEquals(555, user.getLiveRoomId());
        // No top-fans field was written, and the list comes back empty rather than null.
        assertTrue(user.topFans.isEmpty());
    }

    @Test
    public void decodesARoomWithItsOwnerAndStreamThroughTheRuntimeReader() throws Exception {
        byte[] owner = new ProtoWriter().varint(1, 42).string(3, "host").toByteArray();
        // The id 9,000,000,001 is above the int range, so this checks that it is kept as a long.
        // The owner is written with bytes() under field 10, which on the wire is the same as a
        // nested message.
        byte[] bytes = new ProtoWriter()
                .varint(1, 9_000_000_001L)
                .string(5, "evening show")
                .bytes(10, owner)
                .varint(46, LiveMode.AUDIO.ordinal())
                .message(9, new ProtoWriter().string(8, "https://pull/rtmp"))
                .toByteArray();

        Room room = _Room_ProtoDecoder.decodeStatic(new ProtoReader(bytes));

        assertEquals(9_000_000_001L, room.getId());
        assertEquals("evening show", room.getTitle());
        assertEquals(42, room.getOwnerUserId());
        assertEquals("host", room.author().getNickName());
        // Field 46 carried the ordinal of AUDIO, and the decoder maps it back to the enum.
        assertEquals(LiveMode.AUDIO, room.getStreamType());
        assertEquals("https://pull/rtmp", room.buildPullUrl());
        assertTrue(room.isPullUrlValid());
        // No multi-pull data was written, so only the single pull url from field 8 of field 9 is
        // valid.
        assertFalse(room.isMultiPullDataValid());
    }
}
