/*
 * Covers the toolbar's airdrop button and the airdrop gift panel it opens, against the local
 * server's wallet. The button follows data_airdrop_gift_status in the room's data center. At
 * status 2 it is half transparent and a tap toasts the config's disablePopupTip. At status 3 it is
 * opaque and a tap shows a GiftDialogFragmentV2 under AirdropPanelConsumer.TAG, whose go button
 * sends the first listed gift. In the second test the server marks the airdrop closed, so the send
 * is refused, the panel removes itself and the button dims again.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogFragmentV2;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AirdropGiftPanelTest {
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
    public void theAirdropButtonFollowsItsStatusAndOpensTheAirdropPanelWhichSendsThePickedGift() {
        LiveRoomFragment room = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(9901, "Airdrop", "anchor", 3));
        DataCenter dataCenter = room.interactionFragment.dataCenter;
        AirDropGiftConfig config = new AirDropGiftConfig();
        config.disablePopupTip = "The airdrop opens at eight";
        config.bottomSendTip = "Send one to take part";
        config.playKindName = "airdrop";
        dataCenter.put("data_airdrop_gift_config", config);
        // Status 2 is the closed state the button starts in.
        dataCenter.put("data_airdrop_gift_status", 2);

        // the toolbar's airdrop button: closed, a tap tells why
        View button = new View(room.getActivity());
        ((android.view.ViewGroup) room.getView()).addView(button);
        // The behavior is bound to a plain View attached to the room's view; unbindView at the end
        // releases it.
        ToolbarAirdropGiftBehavior behavior = new ToolbarAirdropGiftBehavior(room.getActivity());
        behavior.bindView(button, dataCenter);
        // After idle the bound button shows the closed look.
        idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(0.5f, button.getAlpha(), 0.01f);
        behavior.onClick(button);
        assertEquals("The airdrop opens at eight", ShadowToast.getTextOfLatestToast());

        // open: a tap opens the airdrop panel over the room
        dataCenter.put("data_airdrop_gift_status", 3);
        // Putting the new status into the data center is enough; the button turns opaque without
        // being bound again.
        idle();
        assertEquals(1f, button.getAlpha(), 0.01f);
        LiveRoomFragmentTest.buyDiamonds(1);
        // Diamonds are bought first so the one-diamond rose can be paid, and the balance is read
        // afterwards.
        long before = LiveRoomFragmentTest.server().getGiftWallet().getBalance();
        behavior.onClick(button);
        idle();
        FragmentManager fragments = room.getActivity().getSupportFragmentManager();
        // The panel is found under the same tag the behavior showed it with.
        GiftDialogFragmentV2 panel = (GiftDialogFragmentV2) fragments.findFragmentByTag(AirdropPanelConsumer.TAG);
        assertNotNull(panel);
        View view = panel.getView();
        // Without a layout pass the RecyclerView creates no children, and getChildAt(0) would be
        // null.
        layout(view);
        RecyclerView list = view.findViewById(R.id.airdrop_gift_list);
        // The server lists three airdrop gifts, with Rose first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Rose", ((TextView) list.getChildAt(0).findViewById(R.id.airdrop_gift_name)).getText().toString());
        assertEquals("Send one to take part",
                ((TextView) view.findViewById(R.id.ttlive_airdrop_gift_description_text)).getText().toString());

        // the first gift is picked; go sends it and the balance drops
        view.findViewById(R.id.ttlive_airdrop_gift_go_btn).performClick();
        idle();
        assertEquals(before - 1, LiveRoomFragmentTest.server().getGiftWallet().getBalance());
        // The label is compared with CountFormatter.formatCountSimple of the new balance, the same
        // formatting the panel's balance text is expected to use.
        assertEquals(CountFormatter.formatCountSimple(before - 1),
                ((TextView) view.findViewById(R.id.ttl_gift_action_balance)).getText().toString());

        // the top bar's close button closes it
        view.findViewById(R.id.close_btn_view).performClick();
        idle();
        // Closing removes the panel from the fragment manager.
        assertNull(fragments.findFragmentByTag(AirdropPanelConsumer.TAG));
        behavior.unbindView(button, dataCenter);
    }

    @Test
    public void aSendToAClosedAirdropIsRefusedByTheServerWhichClosesThePanelAndDimsTheButton() {
        LiveRoomFragment room = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(9902, "Airdrop over", "anchor", 3));
        DataCenter dataCenter = room.interactionFragment.dataCenter;
        AirDropGiftConfig config = new AirDropGiftConfig();
        config.disablePopupTip = "The airdrop is over";
        dataCenter.put("data_airdrop_gift_config", config);
        dataCenter.put("data_airdrop_gift_status", 3);
        View button = new View(room.getActivity());
        ((android.view.ViewGroup) room.getView()).addView(button);
        ToolbarAirdropGiftBehavior behavior = new ToolbarAirdropGiftBehavior(room.getActivity());
        behavior.bindView(button, dataCenter);
        localserver.GiftWallet wallet = LiveRoomFragmentTest.server().getGiftWallet();
        // The closed flag is set on the server for room 9902 only; the finally block clears it and
        // unbinds even when an assert fails.
        wallet.setAirdropClosed(9902, true);
        try {
            LiveRoomFragmentTest.buyDiamonds(1);
            long before = wallet.getBalance();
            behavior.onClick(button);
            idle();
            FragmentManager fragments = room.getActivity().getSupportFragmentManager();
            // The tap is expected to have shown the panel, so its view is used without a null
            // check.
            View view = fragments.findFragmentByTag(AirdropPanelConsumer.TAG).getView();
            layout(view);
            // the airdrop gift (the first) is picked; the server refuses it (its code) and the panel closes
            view.findViewById(R.id.ttlive_airdrop_gift_go_btn).performClick();
            idle();
            // This toast text differs from the config's disablePopupTip, which is checked
            // separately after the button dims.
            assertEquals("The airdrop has ended", ShadowToast.getTextOfLatestToast());
            // The refused send leaves the balance where it was after the purchase.
            assertEquals(before, wallet.getBalance());
            assertNull(fragments.findFragmentByTag(AirdropPanelConsumer.TAG));
            // the toolbar button is dimmed: a tap tells why
            assertEquals(0.5f, button.getAlpha(), 0.01f);
            behavior.onClick(button);
            assertEquals("The airdrop is over", ShadowToast.getTextOfLatestToast());
        } finally {
            wallet.setAirdropClosed(9902, false);
            behavior.unbindView(button, dataCenter);
        }
    }
}
