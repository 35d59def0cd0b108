/*
 * Runs the wallet-to-change flow inside a host activity that implements MyChangeHost, so the
 * wallet's change entry reaches openMyChange, which adds the change page under the tag the test
 * looks up. Links the pages open are caught by a proxied ILiveActionHandler that a proxied
 * RoomService2 hands out, and each one is recorded in tap order. setUp turns the change switch on.
 * tearDown restores the switch, the room service and the server's change of 2350, so other tests
 * start from the same state.
 */
package com.bytedance.android.live.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.service.MyChangeHost;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The viewer's change page, opened from the wallet page's "my change" entry in a host whose
 * activity opens it: the change from the server, its withdraw and order list pages, and, back on
 * the page after the change is gone, a refused withdraw.
 */
@RunWith(RobolectricTestRunner.class)
public class MyChangeFragmentTest {
    /** A host app's activity that opens the change page when the wallet asks for it. */
    public static class ChangeHostActivity extends FragmentActivity implements MyChangeHost {
        @Override
        public void openMyChange() {
            // commitNow adds the page synchronously, so findFragmentByTag("my_change") finds it
            // right after the click and idle().
            getSupportFragmentManager().beginTransaction()
                    .add(GiftRoomFixtures.CONTAINER_ID, MyChangeFragment.newInstance("wallet"), "my_change").commitNow();
        }
    }

    private GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        // Set before any page is built so the wallet page can offer its change entry; tearDown
        // puts it back to null.
        LiveSettingKeys.LIVE_WALLET_MY_CHANGE_SWITCH.setValue(true);
    }

    @After
    public void tearDown() {
        LiveSettingKeys.LIVE_WALLET_MY_CHANGE_SWITCH.setValue(null);
        ServiceManager.registerService(RoomService2.class, null);
        // The test drops the server's change to 0, and @After runs even when an assertion fails,
        // so 2350 is always restored.
        room.server.getGiftWallet().setChange(2350);
        room.tearDown();
    }

    @Test
    public void theWalletsChangeEntryOpensThePageWhoseWithdrawOpensThePayPageWhileThereIsChange() {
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
        // setup() takes the activity through create, start and resume; the container view with the
        // fixture's CONTAINER_ID is set afterwards so both fragments can attach to it.
        ActivityController<ChangeHostActivity> controller = Robolectric.buildActivity(ChangeHostActivity.class).setup();
        ChangeHostActivity host = controller.get();
        FrameLayout root = new FrameLayout(host);
        root.setId(GiftRoomFixtures.CONTAINER_ID);
        host.setContentView(root);
        MyWalletFragment wallet = MyWalletFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, wallet).commitNow();
        idle();

        wallet.getView().findViewById(R.id.wallet_my_change).performClick();
        idle();
        MyChangeFragment page = (MyChangeFragment) host.getSupportFragmentManager().findFragmentByTag("my_change");
        assertNotNull(page);
        TextView change = page.getView().findViewById(R.id.ttlive_change_number_text);
        // The server's 2350 is shown as 23.50, the value divided by 100 with two decimals.
        assertEquals("23.50", change.getText().toString());
        page.getView().findViewById(R.id.contentview_change_from_exchange).performClick();
        page.getView().findViewById(R.id.ttlive_my_change_order_list).performClick();
        // While change is above zero, the withdraw tap and the order list tap each open a link, in
        // tap order.
        assertEquals(Arrays.asList("https://wallet.test/change/withdraw", "https://wallet.test/change/orders"), opened);

        // the change withdrawn on the pay page: back on the page, it asks again and a withdraw is refused
        room.server.getGiftWallet().setChange(0);
        // Pausing and resuming the host makes the page ask the server again, which now answers 0,
        // shown as 0.00.
        controller.pause().resume();
        idle();
        assertEquals("0.00", change.getText().toString());
        page.getView().findViewById(R.id.contentview_change_from_exchange).performClick();
        // With no change the withdraw tap only shows a toast, so the recorded list keeps its two
        // links.
        assertEquals("No change to withdraw", ShadowToast.getTextOfLatestToast());
        assertEquals(2, opened.size());
    }
}
