/*
 * Opens the standard gift panel on the fixture's room, with a RoomMessages queue in the data
 * center, and checks the prop path. The panel's state loads the viewer's fan lights from the local
 * server. Sending with the light uses one prop, takes no diamonds and pushes one gift message into
 * the room. Once the server's count is set to zero, a further send changes nothing and pushes no
 * message.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import static org.junit.Assert.assertEquals;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;

import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.ArrayList;
import java.util.List;

import localserver.GiftWallet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The viewer's props in the gift panel: loaded when it opens, a selected one sent through the prop presenter. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelPropsTest {
    private GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        room.tearDown();
    }

    @Test
    public void thePanelLoadsTheViewersPropsAndSendsOneUntilNoneIsLeft() {
        GiftRoomFixtures.RoomMessages messages = new GiftRoomFixtures.RoomMessages();
        List<IMessage> roomGifts = new ArrayList<>();
        // Collects every gift-type message pushed into the room's queue; the panel's sends are
        // expected to arrive here through data_message_manager.
        messages.addMessageListener(MessageType.GIFT.getIntType(), roomGifts::add);
        room.dataCenter.put("data_message_manager", messages);
        // Diamonds are bought, so an unchanged balance later shows the prop paid, not a failed
        // charge.
        LiveRoomFragmentTest.buyDiamonds(1);
        long balance = room.server.getGiftWallet().getBalance();
        room.server.getGiftWallet().setPropCount(GiftWallet.FAN_LIGHT, 3);
        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
        panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
        idle();
        // The state is read once, and the same object is checked again after the send.
        GiftDialogState state = panel.getViewModelManager().getCurrentState();
        assertEquals(1, state.propItems.size());
        PropGiftItem light = state.propItems.get(0);
        assertEquals(GiftWallet.FAN_LIGHT, light.getId());
        assertEquals(3, light.data.count);

        // the light sends the rose: no diamonds taken, one light fewer, the rose shown from the viewer
        panel.getViewModelManager().sendEvent(new ViewModelEvent(6, light));
        panel.getViewModelManager().sendEvent(new ViewModelEvent(8, null));
        idle();
        // The server's count falls from 3 to 2 and the panel's item follows it.
        assertEquals(2, room.server.getGiftWallet().getPropCount(GiftWallet.FAN_LIGHT));
        assertEquals(2, state.propItems.get(0).data.count);
        assertEquals(balance, room.server.getGiftWallet().getBalance());
        assertEquals(1, roomGifts.size());
        assertEquals("Rose", ((GiftMessage3) roomGifts.get(0)).gift.name);

        // none left: the send is refused and nothing is shown
        room.server.getGiftWallet().setPropCount(GiftWallet.FAN_LIGHT, 0);
        // The panel still holds a count of 2; only the server knows none are left, so the refusal
        // has to come from the server's answer.
        panel.getViewModelManager().sendEvent(new ViewModelEvent(8, null));
        idle();
        assertEquals(0, room.server.getGiftWallet().getPropCount(GiftWallet.FAN_LIGHT));
        // Still one message: the refused send showed nothing in the room.
        assertEquals(1, roomGifts.size());
    }
}
