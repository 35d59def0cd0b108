/*
 * Checks that a recharge dialog opened by the panel brings the panel back when it closes. A full
 * live room is opened, and the panel is shown for the room's owner through cmd_send_gift. A rocket
 * the wallet cannot pay for opens the recharge dialog. Closing the panel with the close event and
 * then dismissing the recharge dialog leaves a new panel under SendGiftPanelObserver.TAG, aimed at
 * the same owner.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.wallet.dialog.RechargeDialog;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogFragmentV2;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.SendGiftPanelObserver;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftBottomWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletDialogDismissListenerTest {
    private GiftRoomFixtures services;

    @Before
    public void setUp() throws Exception {
        services = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        services.tearDown();
    }

    @Test
    public void theRechargeDialogThePanelOpenedBringsThePanelBackForTheAnchorWhenItCloses() {
        LiveRoomFragment room = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(9903, "Wallet", "anchor", 3));
        // The room model is read from the data center, defaulting to null, to get its owner.
        Room data = room.interactionFragment.dataCenter.get("data_room", (Room) null);
        // Opens the panel with the owner as receiver, as a send button for that user would.
        room.interactionFragment.dataCenter.put("cmd_send_gift", data.getOwner());
        idle();
        FragmentManager fragments = room.getActivity().getSupportFragmentManager();
        GiftDialogFragmentV2 panel = (GiftDialogFragmentV2) fragments.findFragmentByTag(SendGiftPanelObserver.TAG);
        View view = panel.getView();
        layout(view);
        // the rocket costs more than the wallet holds: the recharge dialog opens
        View rocket = ((RecyclerView) ((ViewPager) view.findViewById(R.id.viewpager)).findViewWithTag(1)).getChildAt(2);
        rocket.performClick();
        layout(view);
        rocket.findViewById(R.id.ttlive_gift_send).performClick();
        idle();
        // The dialog is looked up now, while it is open, so it can be dismissed after the panel is
        // gone.
        RechargeDialog recharge = (RechargeDialog) fragments.findFragmentByTag(LiveGiftBottomWidget.RECHARGE_TAG);

        // The panel is closed first, so any panel found later must be a new one.
        panel.getViewModelManager().sendEvent(new ViewModelEvent(1, null));
        idle();
        assertNull(fragments.findFragmentByTag(SendGiftPanelObserver.TAG));
        recharge.dismiss();
        idle();
        // assertNotSame proves this is a new fragment, and its target user is still the owner.
        GiftDialogFragmentV2 again = (GiftDialogFragmentV2) fragments.findFragmentByTag(SendGiftPanelObserver.TAG);
        assertNotSame(panel, again);
        assertEquals(data.getOwner().getId(), again.getViewModelManager().getToUser().getId());
    }
}
