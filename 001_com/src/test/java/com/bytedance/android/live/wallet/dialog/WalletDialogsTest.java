/*
 * Opens the wallet's dialogs through a single LiveActionHandlerImpl, either from a wallet page
 * entry or by handling an sslocal link directly, and checks their choices and results against the
 * fixture server's gift wallet. A RoomService2 proxy hands out that same handler, so links
 * followed by the page and links handled by a test take the same path. Choices are read as
 * RadioButton labels by index, and each confirm button is clicked before the main looper is idled.
 * tearDown puts live_income back to 12345, since the exchange and withdraw tests change it.
 */
package com.bytedance.android.live.wallet.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.fragment.MyWalletFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.schema.LiveActionHandlerImpl;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet's dialogs, opened by the links of the wallet page's entries through the live SDK's
 * scheme handler: the diamond exchange and its transfer, an income withdraw, a package paid by a
 * picked channel.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletDialogsTest {
    private GiftRoomFixtures room;
    /**
     * One handler serves both the proxy's actionHandler answer and the tests' direct handle calls.
     */
    private final LiveActionHandlerImpl links = new LiveActionHandlerImpl();

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        // The proxy answers only actionHandler; every other RoomService2 method returns null.
        ServiceManager.registerService(RoomService2.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RoomService2.class}, (proxy, method, args) -> method.getName().equals("actionHandler") ? links : null));
    }

    @After
    public void tearDown() {
        // 12345 is the income the tests expect at the start, shown as ¥123.45.
        room.server.getGiftWallet().setIncome("live_income", 12345);
        ServiceManager.registerService(RoomService2.class, null);
        room.tearDown();
    }

    /**
     * Reads the label of the RadioButton at the given index in the dialog's choice group.
     */
    private static String text(WalletChoiceDialog dialog, int choice) {
        return ((RadioButton) dialog.choices.getChildAt(choice)).getText().toString();
    }

    @Test
    public void theWalletPagesExchangeEntryExchangesIncomeForThePickedDiamonds() {
        long balance = room.server.getGiftWallet().getBalance();
        MyWalletFragment page = MyWalletFragment.newInstance();
        // commitNow attaches the page synchronously, so its view exists before the grid is read.
        room.activity.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, page).commitNow();
        idle();
        ViewGroup grid = page.getView().findViewById(R.id.wallet_charge_grid);
        grid.getChildAt(0).performClick();
        idle();

        ExchangeDialog exchange = (ExchangeDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, exchange.choices.getChildCount());
        assertEquals("10 diamonds for ¥1.00", text(exchange, 0));
        assertEquals("100 diamonds for ¥10.00", text(exchange, 1));
        // Without a new pick the first choice, 10 diamonds for ¥1.00, goes to the transfer dialog.
        exchange.button.performClick();
        TransferDialog transfer = (TransferDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exchange ¥1.00 of income for 10 diamonds?", transfer.messageView.getText().toString());
        transfer.button.performClick();
        idle();
        assertEquals("10 diamonds added", ShadowToast.getTextOfLatestToast());
        assertFalse(transfer.isShowing());
        assertFalse(exchange.isShowing());
        assertEquals(balance + 10, room.server.getGiftWallet().getBalance());
        // ¥1.00 is 100 income units, so 12345 drops to 12245 while the balance gains 10.
        assertEquals(12245, room.server.getGiftWallet().income("live_income"));
    }

    @Test
    public void anExchangeThatTheIncomeDoesNotCoverIsRefusedWithAnAlert() {
        // An income of 500 is ¥5.00, too little for the exchange confirmed below.
        room.server.getGiftWallet().setIncome("live_income", 500);
        long balance = room.server.getGiftWallet().getBalance();
        links.handle(room.activity, "sslocal://webcast_wallet_exchange");
        ExchangeDialog exchange = (ExchangeDialog) ShadowDialog.getLatestDialog();
        exchange.choices.check(2);
        exchange.button.performClick();
        TransferDialog transfer = (TransferDialog) ShadowDialog.getLatestDialog();
        transfer.button.performClick();
        idle();

        // The refusal shows as an alert on top of the transfer dialog, which stays open.
        AlertDialog alert = transfer.errorDialog;
        assertTrue(alert.isShowing());
        assertTrue(transfer.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
        assertEquals(balance, room.server.getGiftWallet().getBalance());
        // Dismissing the alert leaves both the balance and the income as they were.
        assertEquals(500, room.server.getGiftWallet().income("live_income"));
    }

    @Test
    public void anIncomeRowsWithdrawLinkWithdrawsItsIncomeAndAKindBelowItsLimitCantBePicked() {
        // The tag preselects the live_income row, which the assertions below check is the first
        // choice and checked.
        links.handle(room.activity, "sslocal://webcast_wallet_withdraw?tag=live_income");
        WithdrawDialog withdraw = (WithdrawDialog) ShadowDialog.getLatestDialog();
        assertEquals("Live income ¥123.45", text(withdraw, 0));
        assertTrue(((RadioButton) withdraw.choices.getChildAt(0)).isChecked());
        assertEquals("Activity rewards ¥0.50", text(withdraw, 1));
        // The ¥0.50 activity rewards row is disabled, so it cannot be picked.
        assertFalse(withdraw.choices.getChildAt(1).isEnabled());

        withdraw.button.performClick();
        idle();
        assertEquals("Withdrawn: Live income", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isShowing());
        // The withdrawal takes the whole live_income, leaving 0.
        assertEquals(0, room.server.getGiftWallet().income("live_income"));
    }

    @Test
    public void aPackagePaidByThePickedChannelStaysUnpaid() {
        long balance = room.server.getGiftWallet().getBalance();
        // The link names package 12; in the dialog Alipay, the second choice, is preselected and
        // the third choice is disabled.
        links.handle(room.activity, "sslocal://webcast_wallet_pay?diamond_id=12");
        PaymentDialog payment = (PaymentDialog) ShadowDialog.getLatestDialog();
        assertEquals("WeChat Pay", text(payment, 0));
        assertEquals("Alipay", text(payment, 1));
        assertTrue(((RadioButton) payment.choices.getChildAt(1)).isChecked());
        assertFalse(payment.choices.getChildAt(2).isEnabled());

        payment.button.performClick();
        idle();
        assertEquals("Not paid", payment.messageView.getText().toString());
        // The payment reports not paid, so the server balance does not change.
        assertEquals(balance, room.server.getGiftWallet().getBalance());
    }
}
