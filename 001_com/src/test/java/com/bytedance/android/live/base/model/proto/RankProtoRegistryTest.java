/*
 * Decodes hand-built rank and VIP rank payloads with the adapters RankProtoRegistry puts into a
 * map, and checks which field numbers land in which response fields. Each decode builds a fresh
 * map, so tests share no adapter state. The user and item helpers assemble the nested rank entries
 * that all three tests reuse.
 */
package com.bytedance.android.live.base.model.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.PeriodRankListResponse;
import com.bytedance.android.livesdk.rank.model.vip.VipRankListResult;
import com.bytedance.android.livesdk.rank.model.vip.VipSeatResult;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Rank and VIP rank answers decoded through the decoders that RankProtoRegistry registers. */
public class RankProtoRegistryTest {

    /**
     * The type must be one the registry registers; otherwise adapters.get returns null and the
     * decode call fails before anything is read.
     */
    private static Object decode(Class<?> type, byte[] bytes) throws Exception {
        Map<Class, ProtoAdapter> adapters = new HashMap<>();
        new RankProtoRegistry().registerAdapters(adapters);
        return adapters.get(type).decode(new ProtoReader(bytes));
    }

    private static ProtoWire user(long id, String nickName) {
        return new ProtoWire().varint(1, id).string(3, nickName);
    }

    /**
     * Field 1 nests the user, field 2 is the score and field 3 the rank.
     */
    private static ProtoWire item(long userId, String nickName, long score, int rank) {
        return new ProtoWire().message(1, user(userId, nickName)).varint(2, score).varint(3, rank);
    }

    @Test
    public void periodRankListKeepsRanksSeatsAndOwnPlace() throws Exception {
        // Repeated field 1 becomes the ranks list in wire order, field 2 the seats and field 3 the
        // caller's own entry, whose two field-9 strings form its shop tags.
        byte[] bytes = new ProtoWire()
                .message(1, item(11, "first", 900, 1))
                .message(1, item(12, "second", 500, 2))
                .message(2, item(13, "seat", 40, 1))
                .message(3, item(14, "me", 7, 30).string(9, "shop").string(9, "food"))
                .varint(4, 1)
                .varint(5, 120)
                .string(6, "diamond")
                .toByteArray();

        PeriodRankListResponse response = (PeriodRankListResponse) decode(PeriodRankListResponse.class, bytes);

        assertEquals(2, response.ranks.size());
        assertEquals("second", response.ranks.get(1).user.nickName);
        assertEquals(500, response.ranks.get(1).score);
        assertEquals(13, response.seats.get(0).user.id);
        assertEquals(30, response.selfInfo.rank);
        assertEquals(Arrays.asList("shop", "food"), response.selfInfo.shopTags);
        // Field 4 carried varint 1, which decodes as true.
        assertTrue(response.hasMore);
        assertEquals(120, response.total);
        assertEquals("diamond", response.currency);
    }

    @Test
    public void vipAnswersKeepTheirUsersAndPrivileges() throws Exception {
        // Two field-1 users give topUsers in order, and field 2 is the total count.
        VipSeatResult seats = (VipSeatResult) decode(VipSeatResult.class, new ProtoWire()
                .message(1, user(21, "a")).message(1, user(22, "b")).varint(2, 2).toByteArray());
        assertEquals(2, seats.topUsers.size());
        assertEquals("b", seats.topUsers.get(1).nickName);
        assertEquals(2, seats.totalCount);

        VipRankListResult list = (VipRankListResult) decode(VipRankListResult.class, new ProtoWire()
                .message(1, item(31, "vip", 3, 1))
                .message(2, item(32, "me", 0, 9))
                .message(3, new ProtoWire().string(1, "badge"))
                .toByteArray());
        assertEquals("vip", list.items.get(0).user.nickName);
        assertEquals(9, list.currentUserInfo.rank);
        assertEquals("badge", list.privileges.get(0).description);
        // No field for the empty background was written, so it stays null.
        assertNull(list.emptyBackground);
    }

    @Test
    public void unknownTagsAreSkipped() throws Exception {
        // Fields 40 and 41 are unknown to DailyRankItem. Their tags take two varint bytes each (40
        // << 3 = 320), and field 41 must be skipped by its length even though it holds a whole
        // nested entry.
        byte[] bytes = new ProtoWire()
                .varint(2, 80)
                .varint(40, 5)
                .message(41, item(99, "stray", 1, 1))
                .string(4, "gap")
                .toByteArray();

        DailyRankItem rankItem = (DailyRankItem) decode(DailyRankItem.class, bytes);

        assertEquals(80, rankItem.score);
        assertEquals("gap", rankItem.gapDescription);
        // Field 1 never appears at top level, so the user stays null; the user inside field 41 is
        // not picked up.
        assertNull(rankItem.user);
    }
}
