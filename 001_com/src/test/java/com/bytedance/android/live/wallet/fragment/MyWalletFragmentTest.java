package com.bytedance.android.live.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.wallet.entrance.TooltipHolder;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.core.api.GiftApi;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The wallet page: the balance from the server, the first charge tooltip that closes by itself,
 * the charge button opening the recharge dialog, and the page asking again once it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletFragmentTest {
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
    public void thePageShowsTheBalanceAndItsChargeOpensTheRechargeDialogAfterWhichItReloads() {
        long balance = room.server.getGiftWallet().getBalance();
        MyWalletFragment page = MyWalletFragment.newInstance();
        room.activity.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, page).commitNow();
        idle();
        TextView shown = page.getView().findViewById(R.id.wallet_diamond_balance);
        assertEquals(String.valueOf(balance), shown.getText().toString());
        TooltipHolder card = page.getTooltipHolder();
        assertTrue(card.isTooltipShown());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(card.isTooltipShown());

        page.getView().findViewById(R.id.wallet_charge).performClick();
        idle();
        DialogFragment recharge = (DialogFragment) room.activity.getSupportFragmentManager().findFragmentByTag(TooltipHolder.RECHARGE_TAG);
        assertNotNull(recharge);

        // a gift sent elsewhere lowers the balance; closing the dialog makes the page ask again
        ApiServiceProvider.getInstance().getService(GiftApi.class).sendGift(2L, room.room.getId(), 42L, 1).blockingFirst();
        recharge.dismiss();
        idle();
        assertEquals(String.valueOf(balance - 10), shown.getText().toString());
    }

    @Test
    public void aViewerWhoHasChargedBeforeGetsNoFirstChargeTooltip() {
        room.server.getGiftWallet().setCharged(true);
        try {
            MyWalletFragment page = MyWalletFragment.newInstance();
            room.activity.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, page).commitNow();
            idle();
            assertFalse(page.getTooltipHolder().isTooltipShown());
        } finally {
            room.server.getGiftWallet().setCharged(false);
        }
    }
}
