/*
 * Decodes hand-built room message payloads through the adapters ProtoAdapterRegistry registers. It
 * checks field mapping, skipping of unknown fields, repeated fields, map entries and failure on
 * bad input. The adapter map is filled once in a static initializer and shared by every test,
 * which only read from it. Most payloads start with field 1, the common header built by header(),
 * whose method name, room id and message id land in each message's base part.
 */
package com.bytedance.android.live.base.model.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bytedance.android.livesdk.message.model.ChatMessage;
import com.bytedance.android.livesdk.message.model.ChatMessage2;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage;
import com.bytedance.android.livesdk.message.model.LinkerMessage;
import com.bytedance.android.livesdk.message.model.MemberCountMessage;
import com.bytedance.android.livesdk.message.model.RankListMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Room messages decoded through the map that ProtoAdapterRegistry.registerAdapters fills.
 */
public class RoomMessageDecodersTest {
    /**
     * Keyed by message class; the static block below fills it before any test runs.
     */
    private static final Map<Class, ProtoAdapter> DECODERS = new HashMap<>();

    static {
        new ProtoAdapterRegistry().registerAdapters(DECODERS);
    }

    private static Object decode(Class<?> type, byte[] bytes) throws Exception {
        return DECODERS.get(type).decode(new ProtoReader(bytes));
    }

    /**
     * Header fields: 1 is the method name, 2 the room id (always 6001 here) and 3 the message id
     * that getMessageId returns.
     */
    private static ProtoWire header(String method, long messageId) {
        return new ProtoWire().string(1, method).varint(2, 6001).varint(3, messageId);
    }

    private static ProtoWire user(long id, String nickName) {
        return new ProtoWire().varint(1, id).string(3, nickName);
    }

    @Test
    public void giftMessageKeepsGiftCountsAndBothUsers() throws Exception {
        // Field 2 is the gift id, 4 the repeat count, 5 the combo count, 7 the sender, 8 the
        // receiver and 11 the log id.
        byte[] bytes = new ProtoWire()
                .message(1, header("WebcastGiftMessage", 501))
                .varint(2, 88)
                .varint(4, 3)
                .varint(5, 10)
                .message(7, user(1, "sender"))
                .message(8, user(2, "anchor"))
                .string(11, "log-1")
                .toByteArray();

        GiftMessage gift = (GiftMessage) decode(GiftMessage.class, bytes);

        assertEquals(501, gift.getMessageId());
        assertEquals(6001, gift.baseMessage.roomId);
        assertEquals(88, gift.giftId);
        assertEquals(3, gift.repeatCount);
        assertEquals(10, gift.comboCount);
        assertEquals("sender", gift.fromUser.nickName);
        assertEquals("anchor", gift.toUser.nickName);
        assertEquals("log-1", gift.logId);
    }

    @Test
    public void chatMessagesKeepSenderAndText() throws Exception {
        // For ChatTextMessage, field 2 is the sender, 3 the level and 4 the text.
        ChatTextMessage chat = (ChatTextMessage) decode(ChatTextMessage.class, new ProtoWire()
                .message(1, header("WebcastChatMessage", 502))
                .message(2, user(3, "viewer"))
                .varint(3, 12)
                .string(4, "hello")
                .toByteArray());
        assertEquals("viewer", chat.user.nickName);
        assertEquals(12, chat.level);
        assertEquals("hello", chat.content);

        // A kind whose fields no file gives keeps its header and skips the rest.
        ChatMessage plain = (ChatMessage) decode(ChatMessage.class, new ProtoWire()
                .message(1, header("WebcastChatMessage", 503))
                .string(2, "body")
                .toByteArray());
        assertEquals(503, plain.getMessageId());

        // The second chat kind keeps its count as text and reads past a flexible image.
        ChatMessage2 second = (ChatMessage2) decode(ChatMessage2.class, new ProtoWire()
                .message(1, header("WebcastChatMessage", 504))
                .string(3, "hi")
                .varint(7, 42)
                .message(11, new ProtoWire().string(1, "flex"))
                .string(12, "shown")
                .toByteArray());
        assertEquals(504, second.getMessageId());
        assertEquals("hi", second.content);
        // Field 7 arrives as the varint 42, but count is compared with a String, so the decoder
        // turns it into "42".
        assertEquals("42", second.count);
        assertEquals("shown", second.text);
    }

    @Test
    public void memberMessageKeepsCountAndTheMember() throws Exception {
        // Field 2 is the viewer count; 4096 needs two varint bytes (0x80 0x20). Field 6 nests the
        // member record: its id in 1, the member in 3 and the operator in 4.
        MemberCountMessage member = (MemberCountMessage) decode(MemberCountMessage.class, new ProtoWire()
                .message(1, header("WebcastMemberMessage", 504))
                .varint(2, 4096)
                .message(6, new ProtoWire().varint(1, 9).message(3, user(4, "joined")).message(4, user(5, "admin")))
                .toByteArray());

        assertEquals(4096, member.count);
        assertEquals(9, member.member.id);
        assertEquals("joined", member.member.user.nickName);
        assertEquals("admin", member.member.operator.nickName);
    }

    @Test
    public void rankListMessageKeepsListsAndKeyedLists() throws Exception {
        // Two list entries, each holding a user id, a rank and a score text. The same bytes are
        // reused below both as a plain list and as a map value.
        ProtoWire entries = new ProtoWire()
                .message(1, new ProtoWire().varint(1, 71).varint(2, 1).string(3, "9.9w"))
                .message(1, new ProtoWire().varint(1, 72).varint(2, 2).string(3, "8w"));
        // Field 3 is a repeated list of entry lists. Field 2 is a map entry with key 1 in its
        // field 1 and the entry list in its field 2. Writing field 2 after field 3 shows that wire
        // order does not matter.
        RankListMessage rank = (RankListMessage) decode(RankListMessage.class, new ProtoWire()
                .message(1, header("WebcastRanklistHourEntranceMessage", 505))
                .message(3, entries)
                .message(2, new ProtoWire().varint(1, 1).message(2, entries))
                .toByteArray());

        assertEquals(2, rank.rankEntryLists.get(0).entries.size());
        assertEquals("8w", rank.rankEntryLists.get(0).entries.get(1).score);
        // The map key decodes as a Long, so the lookup uses 1L.
        assertEquals(71, rank.rankEntryMap.get(1L).entries.get(0).userId);
    }

    @Test
    public void rankListEntryWithoutItsListFails() throws Exception {
        try {
            // A map entry that has only its key (field 1 = 1) and no value field makes the decoder
            // throw IllegalStateException rather than store a null.
            decode(RankListMessage.class, new ProtoWire().message(2, new ProtoWire().varint(1, 1)).toByteArray());
            fail("an entry without a value decoded");
        } catch (IllegalStateException expected) {
            assertEquals("Map value must not be null!", expected.getMessage());
        }
    }

    @Test
    public void linkerMessageKeepsItsReplyAndTheLinkedAnchors() throws Exception {
        // Field 2 is the message type, 3 the link id, 6 the reply and 9 the list of linked
        // anchors. No invite field is written.
        LinkerMessage linker = (LinkerMessage) decode(LinkerMessage.class, new ProtoWire()
                .message(1, header("WebcastLinkerMessage", 701))
                .varint(2, 6)
                .varint(3, 9001)
                .message(6, new ProtoWire().varint(1, 11).varint(2, 6001).message(3, new ProtoWire().varint(1, 5))
                        .varint(4, 12).varint(6, 4294967298L).varint(7, 1))
                .message(9, new ProtoWire()
                        .message(1, new ProtoWire().message(1, user(11, "host")).varint(2, 31).varint(4, 1))
                        .message(1, new ProtoWire().message(1, user(12, "guest")).string(3, "g-32").varint(10, 2)))
                .toByteArray());

        assertEquals(701, linker.getMessageId());
        assertEquals(6, linker.messageType);
        assertEquals(9001, linker.linkMsgId);
        assertEquals(11, linker.reply.fromUserId);
        assertEquals(6001, linker.reply.fromRoomId);
        assertEquals(12, linker.reply.toUserId);
        // The reply's field 6 holds 4294967298, which is 2^32 + 2. linkType comes out as 2, so
        // only the low 32 bits are kept.
        assertEquals(2, linker.reply.linkType);
        assertEquals(1, linker.reply.replyStatus);
        assertEquals(2, linker.enter.linkedUsers.size());
        // Each field-1 entry of the enter record is one linked user: the user in 1, the linkmic id
        // in 2, its string form in 3 and the role type in 10.
        assertEquals("host", linker.enter.linkedUsers.get(0).user.nickName);
        assertEquals(31, linker.enter.linkedUsers.get(0).linkmicId);
        assertEquals("g-32", linker.enter.linkedUsers.get(1).linkmicIdStr);
        assertEquals(2, linker.enter.linkedUsers.get(1).roleType);
        assertNull(linker.invite);
    }

    @Test
    public void unknownTagsAreSkippedAndARepeatedTagReplacesTheEarlierValue() throws Exception {
        // There is no header, and unknown fields 30 and 31 sit among the known ones. Fields 4 and
        // 2 each appear twice, and the later value is the one read.
        ChatTextMessage chat = (ChatTextMessage) decode(ChatTextMessage.class, new ProtoWire()
                .string(4, "first")
                .varint(30, 1)
                .message(31, user(8, "stray"))
                .string(4, "second")
                .message(2, user(1, "a"))
                .message(2, user(2, "b"))
                .toByteArray());

        assertEquals("second", chat.content);
        assertEquals("b", chat.user.nickName);
        // Field 1 was never written, so the base message stays null.
        assertNull(chat.baseMessage);
    }

    @Test
    public void aTruncatedMessageFailsAsTheReaderReports() throws Exception {
        // The header message is 26 bytes: 20 for the 18-letter method name and 3 each for the room
        // and message ids. The whole payload is 30 bytes. Cutting 6 leaves only 22 of the header's
        // declared 26, so the reader hits the end of input inside it.
        byte[] whole = new ProtoWire().message(1, header("WebcastGiftMessage", 501)).varint(2, 88).toByteArray();
        try {
            decode(GiftMessage.class, Arrays.copyOf(whole, whole.length - 6));
            fail("a cut message decoded");
        } catch (IOException expected) {
            // the reader's end-of-input error
        }
    }
}
