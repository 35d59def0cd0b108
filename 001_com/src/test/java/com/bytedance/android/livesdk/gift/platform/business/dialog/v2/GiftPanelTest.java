package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftDialogAdapter;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListVerticalStyleWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {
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
    public void thePanelShowsTheRoomsGiftsAndSendsOneTheBalanceCoversButRefusesOneItDoesNot() {
        GiftViewModelManager manager = new GiftViewModelManager(room.dataCenter);
        LiveGiftListVerticalStyleWidget widget = new LiveGiftListVerticalStyleWidget(manager);
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);
        room.layout();

        LiveGiftDialogAdapter gifts = widget.viewPagerAdapter.getAdapter(1);
        assertEquals(3, gifts.getItemCount());
        GiftItemBase<?> rose = gifts.findItemById(1L);
        GiftItemBase<?> rocket = gifts.findItemById(3L);
        assertEquals("Rose", rose.getName());

        IWalletService wallet = ServiceManager.getService(IWalletService.class);
        wallet.walletCenter().refresh();
        long before = room.server.getGiftWallet().getBalance();
        assertEquals(before, wallet.walletCenter().getCoins());

        androidx.recyclerview.widget.RecyclerView page = widget.viewPager.findViewWithTag(1);
        assertEquals(3, page.getChildCount());
        android.view.View roseCell = page.getChildAt(0);
        roseCell.performClick();
        assertTrue(rose.selected);
        room.layout();
        android.view.View send = roseCell.findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_send);
        assertEquals(android.view.View.VISIBLE, send.getVisibility());
        send.performClick();
        assertEquals(before - 1, room.server.getGiftWallet().getBalance());
        assertEquals(before - 1, wallet.walletCenter().getCoins());

        // the rocket costs 1000 diamonds: refused before any request (status 5)
        manager.sendEvent(new ViewModelEvent(6, rocket));
        assertTrue(rocket.selected);
        manager.sendEvent(new ViewModelEvent(8, null));
        assertEquals(5, manager.getGiftDialogState().status);
        assertEquals(before - 1, room.server.getGiftWallet().getBalance());
    }
}
