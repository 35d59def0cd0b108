/*
 * Checks how the gift panel handles a red-packet gift. Setup puts the gift into the server wallet
 * for its own room and collects every ChatroomActionEvent posted on the bus. In a portrait
 * viewer's panel, tapping the gift should post one action, close the panel and charge nothing. For
 * an anchor in landscape near the end of an official slot, the tap should only show a toast and
 * leave the panel open.
 */
package com.bytedance.android.livesdk.gift.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogFragmentV2;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.SimpleGiftViewHolder;
import com.bytedance.android.livesdk.gift.redpacket.v1style.RedPacketViewHolderV1;
import com.bytedance.android.livesdk.microom.MicRoomService;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialChannelInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Both tests share one fixture room plus a list of the chatroom actions posted while the test
 * runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketGiftTest {
    private GiftRoomFixtures room;
    /**
     * Filled by the bus subscription made in setUp. Tests read its size to count how many actions
     * a tap posted.
     */
    private final List<ChatroomActionEvent> actions = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        // a room of its own (the gift manager keeps a room's list): it holds a red packet gift (type 3)
        room.room.setId(4343L);
        room.server.getGiftWallet().putUpGift(9L, "Red packet", 0, 3);
        // Subscribing before any panel opens means no action posted by a tap is missed.
        subscription = EventBus.getInstance().register(ChatroomActionEvent.class).subscribe(actions::add);
    }

    @After
    public void tearDown() {
        // Disposed first so no later test keeps appending to this list.
        subscription.dispose();
        room.server.getGiftWallet().takeDownGifts();
        // Clears the mic-room service that the anchor test registers, so it does not leak into
        // other tests.
        ServiceManager.registerService(IMicRoomService.class, null);
        room.tearDown();
    }

    /**
     * Shows the panel and runs pending main-thread work. It then lays out the view so its pages
     * and cells exist before a test looks them up.
     */
    private View openPanel() {
        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
        panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
        idle();
        View view = panel.getView();
        layout(view);
        return view;
    }

    @Test
    public void theRedPacketGiftShowsInItsOwnCellAndItsTapClosesThePanelForTheRedPacket() {
        long before = room.server.getGiftWallet().getBalance();
        RecyclerView page = ((ViewPager) openPanel().findViewById(R.id.viewpager)).findViewWithTag(1);
        // The test expects the red-packet gift at adapter position 3 of the first page, in the
        // plain gift cell.
        RecyclerView.ViewHolder cell = page.findViewHolderForAdapterPosition(3);
        assertTrue(cell instanceof SimpleGiftViewHolder);
        assertEquals("Send a Red packet", ((TextView) cell.itemView.findViewById(R.id.gift_name)).getText().toString());

        cell.itemView.performClick();
        idle();
        // Exactly one action, of type 0, is posted.
        assertEquals(1, actions.size());
        assertEquals(0, actions.get(0).type);
        // The panel is dismissed, since its tag is no longer in the fragment manager.
        assertNull(room.activity.getSupportFragmentManager().findFragmentByTag("gift_panel"));
        // An unchanged balance shows that the tap itself charges nothing.
        assertEquals(before, room.server.getGiftWallet().getBalance());
    }

    @Test
    public void anAnchorNearTheEndOfAnOfficialSlotIsToldAndThePanelStays() {
        room.dataCenter.put("data_is_anchor", Boolean.TRUE);
        room.dataCenter.put("data_is_portrait", Boolean.FALSE);
        OfficialChannelInfo slot = new OfficialChannelInfo();
        // The slot ends 30 seconds from now. That is inside the 180-second window in
        // disableToolsSeconds, so red packets must be refused.
        slot.endTime = System.currentTimeMillis() / 1000L + 30L;
        slot.alertTime = 60L;
        slot.disableToolsSeconds = 180L;
        room.room.officialChannelInfo = slot;
        // The anchor path goes through the mic-room service, so a real one is registered here and
        // cleared in tearDown.
        ServiceManager.registerService(IMicRoomService.class, new MicRoomService());
        // a landscape room's grid shows it in the v1 cell
        View view = openPanel();
        RecyclerView grid = view.findViewById(R.id.ttlive_gift_list_recycler);
        // Scrolling alone does not bind the cell. The layout after it creates the holder at
        // position 3 so it can be fetched.
        grid.scrollToPosition(3);
        layout(view);
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(3);
        assertTrue(cell instanceof RedPacketViewHolderV1);

        cell.itemView.performClick();
        idle();
        assertEquals("Red packets are not available in the last 3 minutes of your slot", ShadowToast.getTextOfLatestToast());
        // When the tap is refused, no chatroom action is posted and the panel stays open.
        assertTrue(actions.isEmpty());
        assertNotNull(room.activity.getSupportFragmentManager().findFragmentByTag("gift_panel"));
    }
}
