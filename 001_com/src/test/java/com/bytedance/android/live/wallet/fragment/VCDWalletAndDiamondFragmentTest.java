/*
 * Checks both tabs of VCDWalletAndDiamondFragment against the fixture server. The page is added
 * with commitNow, laid out with the fixture's layout() so the pager and lists get children, and
 * flushed with idle() so server answers fill the header fields, which the test reads straight from
 * the fragment. WALLET_SELECTED_TAB is a stored property, so it is set to 0 before and after each
 * test: the page starts on the cash tab, and the value the tap saves does not carry into other
 * tests.
 */
package com.bytedance.android.live.wallet.fragment;

import static org.junit.Assert.assertEquals;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cash and diamond wallet page: the server's totals in the header, the income entries on the
 * cash tab, and on the diamond tab (picked by a tap, and kept for the next open) the packages on
 * sale and the diamond entries.
 */
@RunWith(RobolectricTestRunner.class)
public class VCDWalletAndDiamondFragmentTest {
    private GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        LivePluginProperties.WALLET_SELECTED_TAB.setValue(0);
    }

    @After
    public void tearDown() {
        room.tearDown();
        LivePluginProperties.WALLET_SELECTED_TAB.setValue(0);
    }

    @Test
    public void thePageShowsTheTotalsTheCashEntriesAndOnTheDiamondTabThePackages() {
        long balance = room.server.getGiftWallet().getBalance();
        VCDWalletAndDiamondFragment page = new VCDWalletAndDiamondFragment();
        room.activity.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, page).commitNow();
        View view = page.getView();
        // The pager and list fill their children only after a measure and layout pass, so it runs
        // before any child is read.
        layout(view);
        idle();
        // the server's wallet: 12395 cents of income, the balance, the diamonds' tip
        assertEquals("123.95", page.amountText.getText().toString());
        // The diamond balance is shown as the plain number, with no grouping or decimals.
        assertEquals(String.valueOf(balance), page.countText.getText().toString());
        assertEquals("Diamonds never expire", page.noteText.getText().toString());
        ViewGroup cashCells = view.findViewById(R.id.vcd_wallet_cells);
        // The cash tab has a single entry, the diamond exchange.
        assertEquals(1, cashCells.getChildCount());
        assertEquals("Diamond exchange", ((TextView) cashCells.getChildAt(0).findViewById(R.id.vcd_cell_title)).getText().toString());

        view.findViewById(R.id.vcd_wallet_diamond_tab).performClick();
        // A second layout pass lays out the diamond page the tap brought into view.
        layout(view);
        idle();
        assertEquals(1, ((ViewPager) view.findViewById(R.id.vcd_wallet_pager)).getCurrentItem());
        // The tap both moves the pager to page 1 and stores 1, so the next open starts on the
        // diamond tab.
        assertEquals(1, LivePluginProperties.WALLET_SELECTED_TAB.getValue().intValue());
        RecyclerView packages = view.findViewById(R.id.vcd_diamond_packages);
        // Three packages are on sale.
        assertEquals(3, packages.getAdapter().getItemCount());
        ViewGroup diamondCells = view.findViewById(R.id.vcd_diamond_cells);
        // Two diamond entries, the first being the diamond gifts one.
        assertEquals(2, diamondCells.getChildCount());
        assertEquals("Diamond gifts", ((TextView) diamondCells.getChildAt(0).findViewById(R.id.vcd_cell_title)).getText().toString());
    }
}
