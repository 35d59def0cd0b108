/*
 * Each test adds a fresh MyWalletFragment to the fixture's activity with commitNow and, where the
 * page loads from the server, flushes the main looper with idle() before reading views. Timed
 * behaviour, such as banner rotation and the tooltip closing, is driven by advancing the main
 * looper's clock with idleFor rather than by waiting. Server state that a test changes (banners,
 * the charged flag, the registered room service) is undone in tearDown or a finally block, so
 * every test starts from the same defaults.
 */
package com.bytedance.android.live.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.entrance.TooltipHolder;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.core.api.GiftApi;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet page: the balance from the server, the first charge tooltip that closes by itself,
 * the charge button opening the recharge dialog, and the page asking again once it closes; the
 * income rows with their withdraw buttons and the wallet's other entries.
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
        // Banners stay on the shared fixture server, so they are taken down before the fixture
        // closes.
        room.server.getGiftWallet().takeDownBanners();
        room.tearDown();
    }

    @Test
    public void theServersBannersShowUnderTheCardAndMoveOnByThemselves() throws Exception {
        room.server.getGiftWallet().putUpBanner(1, "Charge week", "https://static.example/week.png", "https://wallet.test/week");
        room.server.getGiftWallet().putUpBanner(2, "Diamond gift", "https://static.example/gift.png", "https://wallet.test/gift");
        MyWalletFragment page = MyWalletFragment.newInstance();
        room.activity.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, page).commitNow();

        androidx.viewpager.widget.ViewPager pager = page.getView().findViewById(com.bytedance.android.live.wallet.R.id.banner);
        com.bytedance.android.live.wallet.adapter.WalletBannerAdapter banners =
                (com.bytedance.android.live.wallet.adapter.WalletBannerAdapter) pager.getAdapter();
        // getRealItemCount counts the two banners put up above, and getRealItem maps the pager's
        // current position to one of them.
        assertEquals(2, banners.getRealItemCount());
        assertEquals("Charge week", banners.getRealItem(pager.getCurrentItem()).title);
        // The round indicator shows with two banners on the page.
        assertEquals(View.VISIBLE, page.getView().findViewById(com.bytedance.android.live.wallet.R.id.round_indicator).getVisibility());
        // five seconds on, the next banner shows
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Diamond gift", banners.getRealItem(pager.getCurrentItem()).title);
    }

    @Test
    public void thePageShowsTheBalanceAndItsChargeOpensTheRechargeDialogAfterWhichItReloads() {
        // Buying 10 diamonds makes sure the balance covers the gift sent later, which the last
        // check shows costs 10.
        LiveRoomFragmentTest.buyDiamonds(10);
        long balance = room.server.getGiftWallet().getBalance();
        MyWalletFragment page = MyWalletFragment.newInstance();
        room.activity.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, page).commitNow();
        idle();
        TextView shown = page.getView().findViewById(R.id.wallet_diamond_balance);
        assertEquals(String.valueOf(balance), shown.getText().toString());
        TooltipHolder card = page.getTooltipHolder();
        // An uncharged viewer sees the first-charge tooltip; six seconds of looper time later it
        // has closed by itself.
        assertTrue(card.isTooltipShown());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(card.isTooltipShown());

        page.getView().findViewById(R.id.wallet_charge).performClick();
        idle();
        // The charge button shows the recharge dialog under TooltipHolder.RECHARGE_TAG, found
        // after idle() runs its transaction.
        DialogFragment recharge = (DialogFragment) room.activity.getSupportFragmentManager().findFragmentByTag(TooltipHolder.RECHARGE_TAG);
        assertNotNull(recharge);

        // a gift sent elsewhere lowers the balance; closing the dialog makes the page ask again
        ApiServiceProvider.getInstance().getService(GiftApi.class).sendGift(2L, room.room.getId(), 42L, 1).blockingFirst();
        recharge.dismiss();
        idle();
        // Dismissing the dialog makes the page reload: the old balance minus the gift's 10.
        assertEquals(String.valueOf(balance - 10), shown.getText().toString());
    }

    @Test
    public void aViewerWhoHasChargedBeforeGetsNoFirstChargeTooltip() {
        // tearDown does not reset this flag, so the finally block clears it even if the assertion
        // fails.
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

    @Test
    public void theIncomeAndOtherEntriesShowAWithdrawBelowItsLimitIsRefusedAndAnUnverifiedOneOpensNothing() {
        // the links that the page opens, as the room service's action handler gets them
        List<String> opened = new ArrayList<>();
        // Records the second argument of handle, the link, and answers true to every method.
        ILiveActionHandler links = (ILiveActionHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ILiveActionHandler.class}, (proxy, method, args) -> {
                    if (method.getName().equals("handle")) {
                        opened.add(String.valueOf(args[1]));
                    }
                    return true;
                });
        // Only actionHandler returns the recorder; every other RoomService2 method returns null.
        ServiceManager.registerService(RoomService2.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RoomService2.class}, (proxy, method, args) -> method.getName().equals("actionHandler") ? links : null));
        try {
            MyWalletFragment page = MyWalletFragment.newInstance();
            room.activity.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, page).commitNow();
            idle();
            TextView total = page.getView().findViewById(R.id.wallet_income_total);
            // The total is the sum of the rows: 123.45 live income plus 0.50 rewards gives 123.95.
            assertEquals("Income ¥123.95", total.getText().toString());
            ViewGroup rows = page.getView().findViewById(R.id.wallet_income_list);
            // the two income rows with a divider between them
            assertEquals(3, rows.getChildCount());
            View live = rows.getChildAt(0);
            assertEquals("Live income", ((TextView) live.findViewById(R.id.wallet_cell_name)).getText().toString());
            assertEquals("¥ 123.45", ((TextView) live.findViewById(R.id.wallet_income_amount)).getText().toString());
            // Index 2 skips the divider at index 1.
            View rewards = rows.getChildAt(2);
            assertEquals("Rewards of this week's tasks", ((TextView) rewards.findViewById(R.id.wallet_income_tips)).getText().toString());

            // 0.50 is below the 10 that may be withdrawn
            rewards.findViewById(R.id.wallet_income_withdraw).performClick();
            // The limit refusal is a toast shown at once, so no idle() is needed before reading
            // it.
            assertEquals("Withdraw from ¥10 on", ShadowToast.getTextOfLatestToast());
            // the other one asks for the user's verification, which the pay stand-in refuses: no withdraw page
            live.findViewById(R.id.wallet_income_withdraw).performClick();
            idle();
            // No link was recorded, so the failed verification kept the withdraw page from
            // opening.
            assertTrue(opened.isEmpty());
            // the row itself opens its bill, the other entry its page
            live.performClick();
            ViewGroup grid = page.getView().findViewById(R.id.wallet_charge_grid);
            // The grid holds a single entry, the diamond exchange.
            assertEquals(1, grid.getChildCount());
            assertEquals("Diamond exchange", ((TextView) grid.getChildAt(0).findViewById(R.id.wallet_cell_name)).getText().toString());
            grid.getChildAt(0).performClick();
            // The row's bill link comes before the grid entry's exchange schema, matching the
            // order of the taps.
            assertEquals(Arrays.asList("https://wallet.test/bill/live_income", "sslocal://webcast_wallet_exchange"), opened);
        } finally {
            // Cleared in finally so a failed assertion cannot leave the recorder registered for
            // other tests.
            ServiceManager.registerService(RoomService2.class, null);
        }
    }
}
