/*
 * Drives the airdrop gift panel through the viewer's consent step against the local server's gift
 * wallet. In the first case the server's config asks for consent, the go button obtains it and the
 * picked rose is charged. In the second case the server refuses consent, so nothing is charged and
 * a generic error is toasted. Each test uses its own room id, and tearDown clears that room's
 * wallet settings before the fixture's teardown.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
public class AirdropGiftControllerTest {
    private GiftRoomFixtures services;

    @Before
    public void setUp() throws Exception {
        services = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        // Clears room 9904's airdrop config and room 9905's refusal flag on the shared server, so
        // later tests start without them.
        LiveRoomFragmentTest.server().getGiftWallet().setAirdropConfig(9904, null);
        LiveRoomFragmentTest.server().getGiftWallet().setAirdropConsentRefused(9905, false);
        services.tearDown();
    }

    @Test
    public void theAirdropPanelAsksForThePlaysConfigAndTheViewersConsentBeforeTheFirstSend() {
        LiveRoomFragment room = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(9904, "Airdrop play", "anchor", 3));
        DataCenter dataCenter = room.interactionFragment.dataCenter;
        AirDropGiftConfig config = new AirDropGiftConfig();
        // An outdated tip is put in the data center first, so the assert below shows the panel
        // displays the server's tip in its place.
        config.bottomSendTip = "Yesterday's tip";
        dataCenter.put("data_airdrop_gift_config", config);
        // Status 3 is the open state, in which the toolbar button is opaque and opens the panel.
        dataCenter.put("data_airdrop_gift_status", 3);
        localserver.GiftWallet wallet = LiveRoomFragmentTest.server().getGiftWallet();
        // The server's config carries the new send tip and a play_kind_no_need_authorize of 0;
        // with this config the first send goes through consent.
        wallet.setAirdropConfig(9904, "{\"bottom_send_tip\":\"Send a rose to join the draw\",\"play_kind_no_need_authorize\":\"0\"}");
        LiveRoomFragmentTest.buyDiamonds(1);
        // The balance is read after the purchase, so the expected drop is exactly the rose's one
        // diamond.
        long before = wallet.getBalance();

        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newAirdropInstance(dataCenter);
        panel.show(room.getActivity().getSupportFragmentManager(), AirdropPanelConsumer.TAG);
        // idle lets the panel's creation and its server loads finish; layout then gives its views
        // sizes.
        idle();
        View view = panel.getView();
        layout(view);
        assertEquals("Send a rose to join the draw",
                ((TextView) view.findViewById(R.id.ttlive_airdrop_gift_description_text)).getText().toString());

        // the config asks the viewer's consent: it is given, then the picked rose goes out
        assertFalse(wallet.isAirdropAuthorized(9904));
        view.findViewById(R.id.ttlive_airdrop_gift_go_btn).performClick();
        idle();
        assertTrue(wallet.isAirdropAuthorized(9904));
        // The consent is also recorded in the data center; the default false covers the key never
        // having been set.
        assertTrue(dataCenter.get("data_airdrop_gift_name_is_authorized", false));
        assertEquals(before - 1, wallet.getBalance());
    }

    @Test
    public void aRefusedConsentSendsNothingAndSaysTheServerCouldNotAnswer() {
        LiveRoomFragment room = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(9905, "Airdrop refused", "anchor", 3));
        DataCenter dataCenter = room.interactionFragment.dataCenter;
        // An empty config, so nothing in it changes how the refusal path runs.
        dataCenter.put("data_airdrop_gift_config", new AirDropGiftConfig());
        dataCenter.put("data_airdrop_gift_status", 3);
        localserver.GiftWallet wallet = LiveRoomFragmentTest.server().getGiftWallet();
        wallet.setAirdropConsentRefused(9905, true);
        LiveRoomFragmentTest.buyDiamonds(1);
        long before = wallet.getBalance();
        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newAirdropInstance(dataCenter);
        panel.show(room.getActivity().getSupportFragmentManager(), AirdropPanelConsumer.TAG);
        idle();
        layout(panel.getView());

        panel.getView().findViewById(R.id.ttlive_airdrop_gift_go_btn).performClick();
        idle();
        // A refused consent surfaces as the generic server-error string, not a message of its own.
        assertEquals(room.getString(R.string.ttlive_server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(dataCenter.get("data_airdrop_gift_name_is_authorized", false));
        // An unchanged balance shows that no gift was sent after the refusal.
        assertEquals(before, wallet.getBalance());
    }
}
