/*
 * Checks the first-charge offer from the toolbar to the buy button. A
 * ToolbarUserFirstRechargeBehavior click shows FirstChargeDialogFragment under its class-name tag.
 * The dialog renders the server's deal title and item lines, and its buy button ends with an
 * unpaid result. The wallet balance is read before and after to show that no diamonds were
 * credited.
 */
package com.bytedance.android.live.wallet.fragment;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarUserFirstRechargeBehavior;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstChargeDialogFragmentTest {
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
    public void theToolbarsFirstChargeButtonOpensTheDealWhoseChargeStaysUnpaid() {
        long before = room.server.getGiftWallet().getBalance();
        ToolbarUserFirstRechargeBehavior button = new ToolbarUserFirstRechargeBehavior(room.activity, room.dataCenter);
        button.onClick(new View(room.activity));
        // idle() lets the dialog's show transaction and its deal request finish before the
        // fragment is looked up by tag.
        idle();

        FirstChargeDialogFragment deal = (FirstChargeDialogFragment) room.activity.getSupportFragmentManager()
                .findFragmentByTag("FirstChargeDialogFragment");
        assertNotNull(deal);
        View view = deal.getView();
        assertEquals("First charge deal", ((TextView) view.findViewById(R.id.ttlive_first_charge_title)).getText().toString());
        // Each deal item appears on its own line, joined by a newline.
        assertEquals("10 diamonds\nA first charge badge", ((TextView) view.findViewById(R.id.ttlive_first_charge_items)).getText().toString());

        // the deal's diamonds are pre-ordered and paid through the host's wallet, which has none here
        view.findViewById(R.id.ttlive_first_charge_button).performClick();
        idle();
        assertEquals("Not paid", ((TextView) view.findViewById(R.id.ttlive_first_charge_result)).getText().toString());
        // Equal balances show the unpaid order credited nothing.
        assertEquals(before, room.server.getGiftWallet().getBalance());
    }
}
