/*
 * Tests the gift panel in a landscape room, where the gifts sit in one RecyclerView grid instead
 * of a pager. The first test sends a rose from the grid and pushes a GiftInfo through the gift
 * context to one gift. The other two use showOwnedPropsInTheLandscapeGrid, which gives the fixture
 * wallet three fan lights and loads the state's owned props into the grid as if they were a page.
 * They then check the V1 prop cell's tap handling and the countdown a cell keeps when it is bound
 * again. The countdown test swaps the computation scheduler for a TestScheduler so its timers run
 * only on demand.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftInfo;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogFragmentV2;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style.DefaultPropViewHolderV1;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;

import kotlin.Pair;

import localserver.GiftWallet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LiveGiftListLandscapeStyleWidgetTest {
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
    public void aLandscapeRoomsPanelShowsTheGiftsInOneGridSendsOneAndTakesTheGiftInfoOfItsGifts() {
        // A false portrait flag gives the landscape layout: no pager, and a single grid.
        room.dataCenter.put("data_is_portrait", Boolean.FALSE);
        LiveRoomFragmentTest.buyDiamonds(1);
        long before = room.server.getGiftWallet().getBalance();
        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
        panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
        idle();
        View view = panel.getView();
        layout(view);
        assertNull(view.findViewById(R.id.viewpager));
        RecyclerView grid = view.findViewById(R.id.ttlive_gift_list_recycler);
        assertEquals(3, grid.getAdapter().getItemCount());
        // three gifts fit on one page of 2 x 4 cells: no page count
        assertEquals(View.GONE, view.findViewById(R.id.ttlive_gift_list_page_indicator).getVisibility());

        View rose = grid.getChildAt(0);
        assertEquals("Rose", ((TextView) rose.findViewById(R.id.ttlive_gift_name)).getText().toString());
        rose.performClick();
        layout(view);
        rose.findViewById(R.id.ttlive_gift_send).performClick();
        idle();
        assertEquals(before - 1, room.server.getGiftWallet().getBalance());

        // a gift info for the rose reaches the rose shown in the grid
        LiveGiftDialogAdapter adapter = (LiveGiftDialogAdapter) grid.getAdapter();
        // The rose's Gift object is read from the adapter's first item, so the check below can
        // compare it by identity.
        Gift gift = (Gift) adapter.items.get(0).data;
        GiftInfo info = new GiftInfo();
        // The update pairs a gift id with an info. Only the gift with that id takes the same info
        // instance, so the second gift's info stays null.
        GiftSettings.getGiftContext().getUpdateGiftBanner().emit(new Pair<>(gift.id, info));
        assertSame(info, gift.giftInfo);
        assertNull(((Gift) adapter.items.get(1).data).giftInfo);
    }

    @Test
    public void theLandscapeGridShowsAnOwnedPropInAV1CellWhoseTapSelectsIt() {
        GiftDialogFragmentV2 panel = showOwnedPropsInTheLandscapeGrid();
        RecyclerView grid = panel.getView().findViewById(R.id.ttlive_gift_list_recycler);
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);
        assertTrue(cell instanceof DefaultPropViewHolderV1);
        // x3 matches the three fan lights set in the fixture wallet.
        assertEquals("x3", ((DefaultPropViewHolderV1) cell).countView.getText().toString());
        // with none left the tap picks nothing and says so
        Prop prop = panel.getViewModelManager().getCurrentState().propItems.get(0).data;
        // The prop in the view model state is changed in place, so the next tap sees a count of
        // zero without any rebind.
        prop.count = 0;
        cell.itemView.performClick();
        idle();
        GiftDialogState state = panel.getViewModelManager().getCurrentState();
        // Passes either when nothing is selected or when the selection is some item other than the
        // fan light.
        assertTrue(state.selectedItem == null || state.selectedItem.getId() != GiftWallet.FAN_LIGHT);
        assertEquals(room.activity.getString(R.string.ttlive_popular_card_empty), ShadowToast.getTextOfLatestToast());
        // With the count set back to three, the same tap selects the fan light.
        prop.count = 3;
        cell.itemView.performClick();
        idle();
        state = panel.getViewModelManager().getCurrentState();
        assertEquals(GiftWallet.FAN_LIGHT, state.selectedItem.getId());
    }

    @Test
    public void aPropCellReboundToAPropWithHoursLeftStopsTheCountdownOfTheOneBefore() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        GiftDialogFragmentV2 panel = showOwnedPropsInTheLandscapeGrid();
        RecyclerView grid = panel.getView().findViewById(R.id.ttlive_gift_list_recycler);
        LiveGiftDialogAdapter adapter = (LiveGiftDialogAdapter) grid.getAdapter();
        DefaultPropViewHolderV1 cell = (DefaultPropViewHolderV1) grid.findViewHolderForAdapterPosition(0);
        Prop prop = panel.getViewModelManager().getCurrentState().propItems.get(0).data;
        // Seconds since the epoch, the unit of nextExpire here.
        long now = System.currentTimeMillis() / 1000;
        // ten minutes left: the cell counts down
        prop.nextExpire = now + 600;
        cell.bind(adapter.items.get(0));
        // Runs actions already due on the test clock, so the first bind's countdown begins.
        clock.triggerActions();
        // rebound with two and a half hours left: the text stays at the hours
        prop.nextExpire = now + 9000;
        cell.bind(adapter.items.get(0));
        TextView countDown = ((RecyclerView.ViewHolder) cell).itemView.findViewById(R.id.ttlive_prop_v1_countdown);
        // Three virtual seconds would let a countdown left from the first bind write to the text.
        // The text instead shows hours for 9000 s (2.5 h), which is the count 2.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertEquals(room.activity.getResources().getQuantityString(R.plurals.ttlive_prop_expire_hours, 2, 2),
                countDown.getText().toString());
    }

    /** Three fan lights owned, the landscape panel shown and its grid laid out with the owned props. */
    private GiftDialogFragmentV2 showOwnedPropsInTheLandscapeGrid() {
        room.dataCenter.put("data_is_portrait", Boolean.FALSE);
        // Sets the wallet's fan light count to three before the panel opens, so the panel's state
        // lists them among its owned props.
        room.server.getGiftWallet().setPropCount(GiftWallet.FAN_LIGHT, 3);
        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
        panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
        idle();
        View view = panel.getView();
        RecyclerView grid = view.findViewById(R.id.ttlive_gift_list_recycler);
        // the room's pages hold no props page: the grid is handed the owned props as a page would be
        LiveGiftDialogAdapter adapter = (LiveGiftDialogAdapter) grid.getAdapter();
        // The grid's gifts are cleared first, so the owned props start at position 0.
        adapter.clearItems();
        adapter.setItems(panel.getViewModelManager().getCurrentState().propItems, true);
        layout(view);
        return panel;
    }
}
