/*
 * Robolectric tests that drive the gift dialog fragment over a fixture room. Each test shows the
 * panel through the activity's fragment manager, runs pending work with idle and lays out the
 * view, then clicks cells. It then checks the fixture server's wallet, the shown texts and the
 * view model manager's current state. A fresh GiftRoomFixtures is built before every test and torn
 * down after it. openPanel adds a message manager to the room's data center so gift messages
 * inserted locally can be collected. The combo test swaps the RxJava computation scheduler for a
 * TestScheduler so the countdown moves only when the test advances it.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.wallet.dialog.RechargeDialog;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftBottomWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftGroupComboViewNew;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;

import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.ss.ugc.live.sdk.message.data.IMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {
    /**
     * Fixture room holding the activity, the data center, the fixture server and the room model;
     * replaced for every test.
     */
    private GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the fixtures are released either way.
        room.tearDown();
    }

    /** Opens the gift panel over the room, whose gift messages go to {@code roomGifts}. */
    private GiftDialogFragmentV2 openPanel(List<IMessage> roomGifts) {
        GiftRoomFixtures.RoomMessages messages = new GiftRoomFixtures.RoomMessages();
        // Each message of the GIFT type that reaches the manager is appended to the caller's list
        // through the roomGifts::add method reference.
        messages.addMessageListener(MessageType.GIFT.getIntType(), roomGifts::add);
        // Put into the data center before the panel is created from it, so the panel is built over
        // a data center that already holds this manager.
        room.dataCenter.put("data_message_manager", messages);
        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
        panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
        idle();
        // RecyclerView creates its child views only on layout, so callers can read page cells by
        // index only after this step.
        layout(panel.getView());
        return panel;
    }

    @Test
    public void thePanelShowsTheRoomsGiftsAndBalanceSendsOneAndOpensTheRechargeForOneItCannotPay() {
        // The balance is read after buying, and every later check is relative to this baseline,
        // not to a fixed number.
        LiveRoomFragmentTest.buyDiamonds(1);
        long before = room.server.getGiftWallet().getBalance();
        List<IMessage> roomGifts = new ArrayList<>();
        GiftDialogFragmentV2 panel = openPanel(roomGifts);
        View view = panel.getView();
        TextView balance = view.findViewById(R.id.ttlive_gift_balance);
        assertEquals(String.valueOf(before), balance.getText().toString());

        // Pages in the pager are tagged with their page type; tag 1 is the gifts page, as the tab
        // test shows tag 2 for the Popular page.
        RecyclerView page = ((ViewPager) view.findViewById(R.id.viewpager)).findViewWithTag(1);
        // Three cells on the gifts page, used across the tests as Rose at index 0, the heart at 1
        // and the rocket at 2.
        assertEquals(3, page.getChildCount());
        View rose = page.getChildAt(0);
        assertEquals("Rose", ((TextView) rose.findViewById(R.id.ttlive_gift_name)).getText().toString());
        // The first click only selects the cell; the relayout lets the send button inside the cell
        // become visible before it is clicked.
        rose.performClick();
        layout(view);
        View send = rose.findViewById(R.id.ttlive_gift_send);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        idle();
        // The rose costs one diamond: with before = B, both the server balance and the label read
        // B - 1 after the send.
        assertEquals(before - 1, room.server.getGiftWallet().getBalance());
        assertEquals(String.valueOf(before - 1), balance.getText().toString());
        // the room shows the sent gift at once: a gift message from the viewer, inserted locally
        assertEquals(1, roomGifts.size());
        assertEquals("Rose", ((GiftMessage3) roomGifts.get(0)).gift.name);
        // The message carries the gift's name and the sending user's id, 77 here.
        assertEquals(77L, ((GiftMessage3) roomGifts.get(0)).user.getId());

        // the rocket costs 1000 diamonds: refused before any request, and the recharge dialog opens
        View rocket = page.getChildAt(2);
        rocket.performClick();
        layout(view);
        // Checking that no recharge dialog exists yet makes the non-null check after the send
        // prove that the send opened it.
        assertNull(room.activity.getSupportFragmentManager().findFragmentByTag(LiveGiftBottomWidget.RECHARGE_TAG));
        rocket.findViewById(R.id.ttlive_gift_send).performClick();
        idle();
        // Still B - 1: the rocket send charged nothing.
        assertEquals(before - 1, room.server.getGiftWallet().getBalance());
        RechargeDialog recharge = (RechargeDialog) room.activity.getSupportFragmentManager().findFragmentByTag(LiveGiftBottomWidget.RECHARGE_TAG);
        assertNotNull(recharge);
        RecyclerView packages = recharge.getView().findViewById(R.id.recharge_packages);
        // The recharge dialog lists three packages.
        assertEquals(3, packages.getAdapter().getItemCount());

        // the close event closes the panel
        panel.getViewModelManager().sendEvent(new ViewModelEvent(1, null));
        idle();
        assertNull(room.activity.getSupportFragmentManager().findFragmentByTag("gift_panel"));
    }

    @Test
    public void aSendTheServerRefusesShowsItsPromptAndNoSentGift() {
        // a room of its own (the gift manager keeps a room's list)
        room.room.setId(4344L);
        LiveRoomFragmentTest.buyDiamonds(1);
        // Puts the Star gift on sale before the panel opens, so the gifts page shows a cell for
        // it.
        room.server.getGiftWallet().putUpGift(7303L, "Star", 1, 1);
        List<IMessage> roomGifts = new ArrayList<>();
        View view = openPanel(roomGifts).getView();
        RecyclerView page = ((ViewPager) view.findViewById(R.id.viewpager)).findViewWithTag(1);
        View star = null;
        // Star is found by its shown name because its index is not fixed. If no cell matches, star
        // stays null and the click below throws.
        for (int i = 0; i < page.getChildCount(); i++) {
            if ("Star".equals(((TextView) page.getChildAt(i).findViewById(R.id.ttlive_gift_name)).getText().toString())) {
                star = page.getChildAt(i);
            }
        }

        // the server takes the gift off sale before the viewer sends it: the send is refused
        room.server.getGiftWallet().takeDownGifts();
        star.performClick();
        layout(view);
        star.findViewById(R.id.ttlive_gift_send).performClick();
        idle();
        // The toast shows the server's refusal text as it is.
        assertEquals("no such gift", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A refused send inserts no gift message into the room.
        assertTrue(roomGifts.isEmpty());
    }

    @Test
    public void aComboGiftSentShowsItsComboButtonWhichSendsItAgainUntilItsCountdownRunsOut() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler asked for from here on is the test clock, so time-based work
        // waits for advanceTimeBy or triggerActions.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LiveRoomFragmentTest.buyDiamonds(20);
        long before = room.server.getGiftWallet().getBalance();
        // Opened without openPanel, so no message manager is put into the data center.
        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
        panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
        idle();
        View view = panel.getView();
        layout(view);
        RecyclerView page = ((ViewPager) view.findViewById(R.id.viewpager)).findViewWithTag(1);
        View heart = page.getChildAt(1);
        heart.performClick();
        layout(view);
        heart.findViewById(R.id.ttlive_gift_send).performClick();
        idle();
        // the heart (a combo gift of 10 diamonds) went out: its combo button replaces the send button
        LiveGiftGroupComboViewNew combo = heart.findViewById(R.id.ttlive_gift_combo);
        // Twenty diamonds bought and the heart costs ten: the first send leaves B - 10 and the
        // combo tap leaves B - 20.
        assertEquals(before - 10, room.server.getGiftWallet().getBalance());
        assertEquals(View.VISIBLE, combo.getVisibility());
        assertEquals(View.GONE, heart.findViewById(R.id.ttlive_gift_send).getVisibility());
        assertEquals("x1", combo.getComboText().toString());

        combo.performClick();
        idle();
        assertEquals(before - 20, room.server.getGiftWallet().getBalance());
        assertEquals("x2", combo.getComboText().toString());
        // The state's combo count matches the x2 shown on the button.
        assertEquals(2, panel.getViewModelManager().getCurrentState().getSelectedComboCount());

        // its 3 s run out without another tap: the combo ends and the send button is back
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle();
        assertEquals(View.GONE, combo.getVisibility());
        assertEquals(View.VISIBLE, heart.findViewById(R.id.ttlive_gift_send).getVisibility());
        assertEquals(0, panel.getViewModelManager().getCurrentState().getSelectedComboCount());
        // Still B - 20: the combo's end sends nothing.
        assertEquals(before - 20, room.server.getGiftWallet().getBalance());
    }

    @Test
    public void theBottomBarHasATabPerPageOfGiftsAndATapOnOneShowsItsPage() {
        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
        panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
        idle();
        View view = panel.getView();
        layout(view);
        ViewGroup tabs = view.findViewById(R.id.ttlive_gift_tabs);
        // Three tabs; the first, for gifts, starts selected.
        assertEquals(3, tabs.getChildCount());
        TextView gifts = (TextView) tabs.getChildAt(0);
        TextView popular = (TextView) tabs.getChildAt(1);
        assertEquals("Popular", popular.getText().toString());
        assertTrue(gifts.isSelected());
        assertFalse(popular.isSelected());

        popular.performClick();
        idle();
        layout(view);
        // Page type 2 is shown at pager index 1, so a page type is not the same as its pager
        // position; the page is found by its tag 2.
        assertEquals(2, panel.getViewModelManager().getCurrentState().currentPageType);
        assertTrue(popular.isSelected());
        assertFalse(gifts.isSelected());
        ViewPager pager = view.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView page = pager.findViewWithTag(2);
        assertEquals(1, page.getAdapter().getItemCount());

        // a tap on the shown tab asks for nothing
        popular.performClick();
        assertEquals(2, panel.getViewModelManager().getCurrentState().currentPageType);
    }
    @Test
    public void whileThePanelFollowsTheDragTheBackKeyLeavesItOpen() {
        // The setting is global; the finally block resets it to null so later tests do not see it.
        com.bytedance.android.livesdk.config.LiveSettingKeys.LIVE_GIFT_PANEL_FOLLOW_PAN_ENABLE.setValue(true);
        try {
            GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
            panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
            idle();
            // Back is dispatched while the setting is true, and the panel stays.
            back(panel);
            assertNotNull(room.activity.getSupportFragmentManager().findFragmentByTag("gift_panel"));

            // The same panel then closes on back once the setting is false, so the setting is read
            // when the key arrives, not when the panel is shown.
            com.bytedance.android.livesdk.config.LiveSettingKeys.LIVE_GIFT_PANEL_FOLLOW_PAN_ENABLE.setValue(false);
            back(panel);
            assertNull(room.activity.getSupportFragmentManager().findFragmentByTag("gift_panel"));
        } finally {
            com.bytedance.android.livesdk.config.LiveSettingKeys.LIVE_GIFT_PANEL_FOLLOW_PAN_ENABLE.setValue(null);
        }
    }

    @Test
    public void theGiftsOfTheLastSyncAreKeptSoANewStartKnowsThemBeforeItsFirstSyncAnswers() {
        // A room id of its own for this test.
        room.room.setId(4343L);
        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
        panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
        idle();
        // the SDK starts again: its gift manager knows no gift until it reads the kept list
        GiftManager restarted = new GiftManager();
        assertNull(restarted.findGiftById(3L));
        restarted.loadLocal();
        assertEquals("Rocket", restarted.findGiftById(3L).name);
        assertEquals(1000, restarted.findGiftById(3L).diamondCount);
    }

    /**
     * Down and then up, as a real key press sends them; idle then runs whatever the press set off.
     */
    private static void back(GiftDialogFragmentV2 panel) {
        panel.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        panel.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle();
    }
}
