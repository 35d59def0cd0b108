/*
 * Robolectric tests of GiftWidget in a fixture room backed by a fake gift server. A gift message
 * put into the data center plays on the normal gift tracks, a gift sent through the widget charges
 * the server wallet and plays with the viewer as sender, and a cross-room PK makes the rival
 * room's gifts findable through GiftManager. setUp registers LinkPkService as the
 * LinkCrossRoomService before the widget loads. GiftManager and LinkCrossRoomDataHolder are
 * process-wide singletons, so tearDown undoes the observer, the service, the holder's state and
 * the gifts the server put up.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.gift.GiftSyncListener;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.linkpk.LinkCrossRoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.platform.business.normal.track.NormalGiftTrack;
import com.bytedance.android.livesdk.gift.platform.business.normal.view.NormalGiftAnimationView;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdk.module.LinkPkService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The room's gift layer: it loads the normal gift animations, plays a gift message handed to the
 * room, and a gift sent from the room plays as the viewer's own.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftWidgetTest {
    private GiftRoomFixtures room;
    private GiftWidget widget;
    /**
     * Registered as LinkCrossRoomService in setUp; only the PK test calls registerObserve on it.
     */
    private final LinkPkService link = new LinkPkService();

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        // An empty message feed, so the widget finds one under the data center key when it loads.
        room.dataCenter.put("data_message_manager", new GiftRoomFixtures.RoomMessages());
        ServiceManager.registerService(LinkCrossRoomService.class, link);
        widget = new GiftWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);
        room.layout();
    }

    @After
    public void tearDown() {
        // Undoes the registerObserve call of the PK test.
        link.removeObserve();
        ServiceManager.registerService(LinkCrossRoomService.class, null);
        LinkCrossRoomDataHolder.inst().reset();
        LinkCrossRoomDataHolder.inst().targetRoom = null;
        // Takes down gifts added with putUpGift, so gifts 7301 and 7302 are not in the gift list
        // of a later test.
        room.server.getGiftWallet().takeDownGifts();
        room.tearDown();
    }

    private static String senderShown(NormalGiftTrack track) {
        return ((TextView) track.getView().findViewById(R.id.gift_sender_name)).getText().toString();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aHandedGiftMessageAndAGiftSentFromTheRoomPlayOnTheNormalGiftTracks() {
        // 10 diamonds are bought first; the heart sent later costs exactly 10.
        LiveRoomFragmentTest.buyDiamonds(10);
        NormalGiftAnimationView view = widget.getNormalGiftWidget().getAnimationView();
        GiftMessage3 handed = new GiftMessage3();
        handed.gift = new Gift();
        handed.gift.id = 9L;
        handed.gift.name = "Rose";
        handed.giftId = 9L;
        handed.groupId = 1L;
        handed.repeatCount = 1;
        handed.user = new User();
        handed.user.setId(5L);
        handed.user.setNickName("Alice");
        // Putting a message under DATA_MOCK_GIFT_MESSAGE hands it to the widget, which plays it on
        // the first track once the looper runs.
        room.dataCenter.put(GiftWidget.DATA_MOCK_GIFT_MESSAGE, handed);
        idle();
        assertFalse(view.cells.get(0).ready);
        assertEquals("Alice", senderShown(view.cells.get(0)));

        // the room's gifts known, the viewer sends the heart from the room: it plays as the viewer's
        GiftSyncListener synced = new GiftSyncListener() { };
        // The room's gift list must be synced before sendGift, so that gift id 2 is known to
        // GiftManager.
        GiftManager.inst().syncGiftList(synced, room.room.getId(), 1, true, "anchor-sec-42");
        // The current user's nickname is set so the sent gift's track can be told apart by its
        // sender text.
        ServiceManager.getService(UserHostService.class).user().getCurrentUser().setNickName("viewer");
        long before = room.server.getGiftWallet().getBalance();
        // Sends gift 2 once: the wallet drops by 10, and the gift plays on the second track
        // because the first still holds Alice's gift.
        widget.sendGift(2L, 1);
        idle();
        assertEquals(before - 10, room.server.getGiftWallet().getBalance());
        assertFalse(view.cells.get(1).ready);
        assertEquals("viewer", senderShown(view.cells.get(1)));
    }

    @Test
    public void aGiftTheServerPutUpIsSentFromTheRoom() {
        // Gift 7302 is put up on the server before the sync, so it is in the room's list; it costs
        // 5 per the check below.
        room.server.getGiftWallet().putUpGift(7302L, "Crown", 5, 1);
        LiveRoomFragmentTest.buyDiamonds(10);
        GiftManager.inst().syncGiftList(new GiftSyncListener() { }, room.room.getId(), 1, true, "anchor-sec-42");
        long before = room.server.getGiftWallet().getBalance();

        widget.sendGift(7302L, 1);
        idle();
        // The wallet drops by the put-up price of 5.
        assertEquals(before - 5, room.server.getGiftWallet().getBalance());
    }

    @Test
    public void onceACrossRoomPkIsOnTheRivalRoomsGiftsAreKnown() {
        room.server.getGiftWallet().putUpGift(7301L, "Crown", 5, 1);
        Room rival = new Room();
        rival.setId(7300L);
        // The rival room is set on the shared holder before the observer is registered.
        LinkCrossRoomDataHolder.inst().targetRoom = rival;
        link.registerObserve();
        // Before the PK starts, gift 7301 is not known to GiftManager.
        assertNull(GiftManager.inst().findGiftById(7301L));

        // Putting PkState.PK into the holder triggers the sync of the rival room's gifts, and the
        // lookup right after it runs without idling.
        LinkCrossRoomDataHolder.inst().put("data_pk_state", LinkCrossRoomDataHolder.PkState.PK);
        assertEquals("Crown", GiftManager.inst().findGiftById(7301L).name);
    }
}
