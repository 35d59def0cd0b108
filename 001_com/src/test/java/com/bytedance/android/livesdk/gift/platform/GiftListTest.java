/*
 * Tests the gift list as the panel receives it, under Robolectric. A GiftListResponse is decoded
 * from ProtoWire bytes. The test then checks the rules of the panel items built over Gift and
 * Prop, and the diff callback that decides which list cells are rebound.
 */
package com.bytedance.android.livesdk.gift.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftListDiffUtilCallbackV2;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftListResponse;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftListResponseDecoder;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gift list as the panel gets it: the list response decoded from protobuf, and the rules of
 * the panel items built from its gifts and the user's props.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftListTest {
    /**
     * The asserts read field 3 as id, 6 as name and 5 as diamond count; type is written to field
     * 4, and fields go out of number order.
     */
    private static ProtoWire gift(long id, String name, int diamonds, int type) {
        return new ProtoWire().varint(3, id).string(6, name).varint(5, diamonds).varint(4, type);
    }

    @Test
    public void giftListResponseIsDecodedWithGiftsPagesAndInfo() throws Exception {
        // A page of type 1 named gifts, holding one nested rose, with field 4 set to 1, which the
        // asserts read back as display true.
        ProtoWire page = new ProtoWire().varint(1, 1).string(2, "gifts").message(3, gift(11, "rose", 1, 1)).varint(4, 1);
        // The two gifts repeat field 2, the page goes under field 3, and an info message goes
        // under field 1. The info's fields 1 and 4 come back as newGiftId 12 and the gift words.
        // The rocket also carries fields 17 and 18, and the test expects it then cannot be sent in
        // groups.
        ProtoWire body = new ProtoWire()
                .message(2, gift(11, "rose", 1, 1))
                .message(2, gift(12, "rocket", 3000, 2).varint(18, 1).varint(17, 1))
                .message(3, page)
                .message(1, new ProtoWire().varint(1, 12).string(4, "send one"));

        GiftListResponse response = (GiftListResponse) new GiftListResponseDecoder()
                .decode(g.of(new ProtoReader(body.bytes())));

        assertEquals(2, response.gifts.size());
        Gift rocket = response.gifts.get(1);
        assertEquals(12L, rocket.id);
        assertEquals("rocket", rocket.name);
        assertEquals(3000, rocket.diamondCount);
        assertFalse("a group-forbidden gift cannot be sent in groups", rocket.canSendGroup());
        GiftPage decodedPage = response.pages.get(0);
        assertEquals(1, decodedPage.pageType);
        assertEquals("gifts", decodedPage.pageName);
        assertTrue(decodedPage.display);
        assertEquals(11L, decodedPage.gifts.get(0).id);
        assertEquals(12L, response.giftsInfo.newGiftId);
        assertEquals("send one", response.giftsInfo.giftWords);
        // No doodle templates were written; the decoded list is empty rather than null, or isEmpty
        // would throw.
        assertTrue(response.doodleTemplates.isEmpty());
    }

    @Test
    public void giftItemsTellPaidComboAndManualLinks() {
        // Only type and a few fields are set: type 1 and type 10 report unpaid, and type 2 reports
        // paid.
        Gift free = new Gift();
        free.type = 1;
        Gift combo = new Gift();
        combo.type = 10;
        combo.comboDuration = 3;
        Gift paid = new Gift();
        paid.id = 7001L;
        paid.type = 2;
        paid.manualUrl = "https://example.invalid/manual";

        assertFalse(new GiftItem(free).isPaid());
        assertTrue(new GiftItem(combo).isComboGift());
        assertFalse("an unpaid combo type", new GiftItem(combo).isPaid());
        assertTrue(new GiftItem(paid).isPaid());
        assertTrue(new GiftItem(paid).hasManualLink());

        // GIFT_MANUAL_IDS is a shared property value. Adding 7001 marks that gift's manual as
        // read, so a new item over the same gift reports no manual link.
        LivePluginProperties.GIFT_MANUAL_IDS.getValue().add(7001L);
        assertFalse("the manual was read already", new GiftItem(paid).hasManualLink());
    }

    @Test
    public void propItemsFallBackWithoutTheirGift() {
        // The prop gets only a price and a propType and no gift of its own, the fallback case
        // checked below.
        Prop prop = new Prop();
        prop.diamond = 5;
        prop.propType = 4L;

        PropGiftItem item = new PropGiftItem(prop);

        assertEquals(9, item.type);
        assertEquals(5, item.getPrice());
        assertTrue("a prop without its gift counts as paid", item.isPaid());
        assertFalse(item.isAvailable());
        assertNull(item.getIcon());
    }

    /**
     * Props that differ only in id and count, each marked selected, for comparing two lists.
     */
    private static PropGiftItem propItem(long id, int count) {
        Prop prop = new Prop();
        prop.id = id;
        prop.count = count;
        prop.name = "prop";
        PropGiftItem item = new PropGiftItem(prop);
        item.selected = true;
        return item;
    }

    @Test
    public void listDiffRebindsChangedPropCountsAndUnselectedItems() {
        List<GiftItemBase> oldList = Arrays.asList(propItem(1, 3), propItem(2, 1));
        List<GiftItemBase> newList = Arrays.asList(propItem(1, 2), propItem(2, 1));
        // The callback compares the old and new lists by position.
        GiftListDiffUtilCallbackV2 diff = new GiftListDiffUtilCallbackV2(oldList, newList);

        // Sameness goes by prop id: ids 1 and 1 match and ids 1 and 2 do not. An old index of 2
        // lies past the two-element list and answers false instead of throwing.
        assertTrue(diff.areItemsTheSame(0, 0));
        assertFalse(diff.areItemsTheSame(0, 1));
        assertFalse("an index past the end", diff.areItemsTheSame(2, 0));
        // A count of 3 against 2 makes the contents differ, so the cell is rebound.
        assertFalse("the count changed", diff.areContentsTheSame(0, 0));
        assertTrue(diff.areContentsTheSame(1, 1));

        // The item object is shared with the callback, so clearing selected shows in the next
        // comparison even though id and count are unchanged.
        newList.get(1).selected = false;
        assertFalse("only selected items keep their cell", diff.areContentsTheSame(1, 1));
    }
}
