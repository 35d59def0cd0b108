/*
 * Tests GiftAnchorTicketWidget's ticket view as the room's data center changes. With a link state,
 * the send-gift-to-linker flag and a list of linked users in place, the view shows "Gift · " and
 * the count of the linked entry for user 42, the anchor of this room. It goes GONE when the list
 * empties or when the room's stream type is audio. tearDown clears both room service registrations
 * and tears the room down.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.ui.LinkGuestSendGiftView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GiftAnchorTicketWidgetTest {
    private GiftRoomFixtures room;

    @After
    public void tearDown() {
        // Clears both room services so the registrations made in the test do not reach later tests
        // in the same process.
        ServiceManager.registerService(RoomService2.class, null);
        ServiceManager.registerService(com.bytedance.android.live.room.IRoomService.class, null);
        room.tearDown();
    }

    /**
     * Builds a linked user entry that holds only a user id and a fan ticket count.
     */
    private static LinkMicUser linked(long userId, long fanTicket) {
        LinkMicUser linked = new LinkMicUser();
        linked.user = new User();
        linked.user.setId(userId);
        linked.fanTicket = fanTicket;
        return linked;
    }

    @Test
    public void whileLinkedTheAnchorsFanTicketsShowUnlessTheRoomIsAudio() throws Exception {
        // The room is created inside the test, so tearDown's room.tearDown depends on this test
        // having reached this line.
        room = new GiftRoomFixtures();
        // the room service registers itself as IRoomService unless another test left one there
        ServiceManager.registerService(com.bytedance.android.live.room.IRoomService.class, null);
        ServiceManager.registerService(RoomService2.class, new RoomService());
        ServiceManager.getService(RoomService2.class).setCurrentRoom(room.room);
        // Link state, send-to-linker flag and linked list are all in the data center before the
        // widget loads on the next lines.
        room.dataCenter.put("data_link_state", 32);
        room.dataCenter.put("data_big_party_support_send_gift_to_linker", true);
        // Two linked users: id 9 with 3 tickets and id 42 with 520; only 520 appears in the shown
        // text.
        room.dataCenter.put("data_online_changed_list", new ArrayList<>(Arrays.asList(linked(9L, 3L), linked(42L, 520L))));
        GiftAnchorTicketWidget widget = new GiftAnchorTicketWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);

        LinkGuestSendGiftView tickets = room.root.findViewById(R.id.gift_anchor_ticket_view);
        assertEquals(View.VISIBLE, tickets.getVisibility());
        // The first child reads "Gift · 520", so the widget picked user 42's count and not user
        // 9's.
        assertEquals("Gift · 520", ((TextView) tickets.getChildAt(0)).getText().toString());

        // the guests leave
        room.dataCenter.put("data_online_changed_list", new ArrayList<LinkMicUser>());
        // Putting an empty list under the same key hides the view at once, with no looper idling.
        assertEquals(View.GONE, tickets.getVisibility());

        // an audio room shows no tickets
        room.room.setStreamType(LiveMode.AUDIO);
        // The stream type is set to audio before the new list is put, so even a non-empty list
        // leaves the view GONE.
        room.dataCenter.put("data_online_changed_list", new ArrayList<>(Arrays.asList(linked(42L, 600L))));
        assertEquals(View.GONE, tickets.getVisibility());
    }
}
