/*
 * Opens a room screen for a signed-in user whose wallet on the local test server reports no charge
 * yet, with the news-gift setting turned on. It then waits until the room's data center holds a
 * first-charge entry. At that point the same CurrentUser object should be marked as never having
 * recharged, and the toolbar icon flag should be false. The teardown undoes the room test's
 * services, the wallet service and the setting.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.WalletService;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's layer asks the wallet whether the signed-in viewer has never charged. */
@RunWith(RobolectricTestRunner.class)
public class FirstChargeInRoomTest {

    @After
    public void noServices() {
        // Reuses the room screen test's teardown, then clears the two things this test adds on top
        // of it.
        new LiveRoomFragmentTest().noServices();
        ServiceManager.registerService(IWalletService.class, null);
        LiveSettingKeys.TTLIVE_SHOW_NEWS_GIFT.setValue(null);
    }

    @Test
    public void aViewerWhoNeverChargedIsToldToTheToolbar() throws Exception {
        // The local server's wallet will answer that this viewer has not charged.
        LiveRoomFragmentTest.server().getGiftWallet().setCharged(false);
        // Turned on here and set back to null in the teardown.
        LiveSettingKeys.TTLIVE_SHOW_NEWS_GIFT.setValue(true);
        CurrentUser me = new CurrentUser();
        me.setId(77);
        // The base-model user is wrapped by the room test's helper and registered as the SDK's
        // current user service.
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(IWalletService.class, new WalletService());

        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7201, "Charge night", "anchor", 5));
        DataCenter dataCenter = fragment.dataCenter;
        // The wallet's answer comes back asynchronously, so the test waits for the first-charge
        // entry to appear before asserting.
        OfficialLuckyBoxWidgetTest.waitFor(() -> dataCenter.get("data_first_charge_in_room") != null);
        // The flag is read from the very object that was registered, so the wallet's answer was
        // written into it.
        assertTrue(me.isNeverRecharge());
        // the offer names no icon for the room's toolbar: the icon stays off
        assertEquals(false, dataCenter.get("show_user_first_charge_icon", true));
    }
}
