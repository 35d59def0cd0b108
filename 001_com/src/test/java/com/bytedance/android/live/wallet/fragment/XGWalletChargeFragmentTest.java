package com.bytedance.android.live.wallet.fragment;

import static org.junit.Assert.assertEquals;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;

import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.bytedance.android.live.wallet.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The full-screen charge page: the balance and the server's deals in its grid; a deal bought stays
 * unpaid (the pay stand-in takes no payment), so the page says so and the balance is unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class XGWalletChargeFragmentTest {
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
    public void thePageShowsTheBalanceAndDealsAndABoughtDealStaysUnpaid() {
        long balance = room.server.getGiftWallet().getBalance();
        XGWalletChargeFragment page = new XGWalletChargeFragment();
        room.activity.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, page).commitNow();
        idle();

        View view = page.getView();
        assertEquals(String.format(Locale.US, "%,d", balance), ((TextView) view.findViewById(R.id.balance_text_view)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.main_container).getVisibility());
        GridLayout deals = view.findViewById(R.id.grid_layout);
        assertEquals(3, deals.getChildCount());
        assertEquals("10", ((TextView) deals.getChildAt(0).findViewById(R.id.recharge_item_diamonds)).getText().toString());
        assertEquals("1.00", ((TextView) deals.getChildAt(0).findViewById(R.id.recharge_item_price)).getText().toString());

        // a tap within a second of the last one (the clock starts near zero) is dropped
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        deals.getChildAt(0).performClick();
        idle();
        assertEquals("Not paid", ShadowToast.getTextOfLatestToast());
        assertEquals(balance, room.server.getGiftWallet().getBalance());
        assertEquals(String.format(Locale.US, "%,d", balance), ((TextView) view.findViewById(R.id.balance_text_view)).getText().toString());
    }
}
