/*
 * Robolectric tests for the tips beside the more button on a landscape room's toolbar. setUp
 * points RxJava's computation scheduler at a TestScheduler and turns on the three show-popup
 * flags, so each test starts with every popup still due; it also gives the tip timestamp a
 * non-zero value. The helper after moves that virtual clock and then drains the main looper,
 * because delayed work handed to the main thread only runs once the looper idles. Tests open a
 * room through LiveRoomFragmentTest and read the popups straight from the behavior's fields;
 * tearDown restores the handler, the flags and the timestamp, and resets the static toolbars.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.event.MoreTipEvent;
import com.bytedance.android.livesdk.popup.Popup;
import com.bytedance.android.livesdk.sharedpref.LiveSharedPrefs;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The tips beside the landscape room toolbar's more button: the one-time guide and bonus popups, a pushed tip. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarMoreTipsTest {
    /**
     * Virtual clock behind every computation-scheduler delay; nothing scheduled on it fires until
     * after advances it.
     */
    private final TestScheduler time = new TestScheduler();

    @Before
    public void setUp() {
        // Toolbar state is reached through static ToolbarManager calls, so it is reset before each
        // test as well as after it.
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
        // Must be in place before the room opens, so the delays the behavior schedules while
        // opening land on the virtual clock and not on real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        LiveSharedPrefs.SHOW_GUIDE_POPUP.setValue(true);
        LiveSharedPrefs.SHOW_BONUS_POPUP.setValue(true);
        LiveSharedPrefs.SHOW_TIP_POPUP.setValue(true);
        // A non-zero start lets the last assertion show that a pushed tip resets the timestamp to
        // 0.
        LivePluginProperties.MORE_TIP_TIMESTAMP.setValue(5L);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        new LiveRoomFragmentTest().noServices();
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
        LiveSharedPrefs.SHOW_GUIDE_POPUP.setValue(true);
        LiveSharedPrefs.SHOW_BONUS_POPUP.setValue(true);
        LiveSharedPrefs.SHOW_TIP_POPUP.setValue(true);
        // Put back to 0 here, while setUp uses 5.
        LivePluginProperties.MORE_TIP_TIMESTAMP.setValue(0L);
    }

    private void after(long seconds) {
        // Timers fire first, then the looper runs what they posted; for example, after(6) fires
        // every delay that falls due within six virtual seconds.
        time.advanceTimeBy(seconds, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    private static String text(Popup popup) {
        // The cast assumes the guide text view in the popup's content is a TextView.
        return ((TextView) popup.getContentView().findViewById(R.id.transform_widget_guide_text)).getText().toString();
    }

    private static LiveRoomFragment openLandscapeRoom(long id) {
        // Builds a room with this id, then switches it to landscape orientation and the
        // screen-record stream type before it is opened.
        Room room = LiveRoomFragmentTest.room(id, "Game", "player", 5);
        room.orientation = LiveRoomFragment.ORIENTATION_LANDSCAPE;
        room.setStreamType(LiveMode.SCREEN_RECORD);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        // Idled so that work posted while the room opens has run before the test looks at the
        // toolbar.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static AbsToolbarMoreBehavior moreButton() {
        // Two casts: the gift toolbar must be a ToolbarBehaviorManager, and its MORE behavior must
        // be an AbsToolbarMoreBehavior.
        return (AbsToolbarMoreBehavior) ((ToolbarBehaviorManager) ToolbarManager.getGiftToolbar()).getBehavior(ToolbarButton.MORE);
    }

    @Test
    public void theMoreButtonShowsItsGuideOnceThenItsBonusAndAPushedTip() {
        openLandscapeRoom(7005);
        AbsToolbarMoreBehavior more = moreButton();

        // the guide comes a few seconds after the button shows, once; a tap on it opens the menu
        after(AbsToolbarMoreBehavior.GUIDE_DELAY_SECONDS);
        assertTrue(more.guidePopup.isShowing());
        assertEquals("New: more features are here", text(more.guidePopup));
        // The guide clears its flag as soon as it shows, which is what keeps it to one showing.
        assertFalse(LiveSharedPrefs.SHOW_GUIDE_POPUP.getValue());
        more.guidePopup.getContentView().performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(more.guidePopup.isShowing());
        assertTrue(more.moreDialog.isShowing());
        // The menu is closed so that the next step starts with nothing over the button.
        more.hideMoreMenu();

        // then the bonus popup, which takes the tip popup's turn, and goes after five seconds
        after(6);
        assertTrue(more.bonusPopup.isShowing());
        assertFalse(LiveSharedPrefs.SHOW_BONUS_POPUP.getValue());
        // The tip flag is cleared too, so the tip popup does not appear on its own later.
        assertFalse(LiveSharedPrefs.SHOW_TIP_POPUP.getValue());
        // Five more seconds close the bonus popup.
        after(5);
        assertFalse(more.bonusPopup.isShowing());
        after(6);
        // The tip popup may never have been created, so null passes as well.
        assertTrue(more.tipPopup == null || !more.tipPopup.isShowing());

        // a pushed tip shows its text and tells its listener
        List<Object> told = new ArrayList<>();
        // The tip and its listener go straight into the behavior's fields before the event is
        // posted.
        more.moreTip = new AbsToolbarMoreBehavior.MoreTip("Try the new game", "game");
        more.tipListener = told::add;
        // Posting the event triggers the tip, and idling the looper lets its handler run.
        EventBus.getInstance().post(new MoreTipEvent());
        ShadowLooper.idleMainLooper();
        assertTrue(more.tipPopup.isShowing());
        assertEquals("Try the new game", ((TextView) more.tipPopup.getContentView()).getText().toString());
        assertEquals(1, told.size());
        // Showing the tip resets the stored timestamp from 5 to 0.
        assertEquals(0L, (long) LivePluginProperties.MORE_TIP_TIMESTAMP.getValue());
    }

    @Test
    public void theLinkApplyGuideShowsOnAskAndClosesAfterFiveSeconds() {
        LiveRoomFragment screen = openLandscapeRoom(7006);
        // Putting this key in the room's data center asks for the link apply guide.
        screen.dataCenter.put("cmd_apply_tips", true);
        ShadowLooper.idleMainLooper();
        // Robolectric's application shadow keeps the most recently shown PopupWindow.
        android.widget.PopupWindow guide = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        // The behavior reports the guide's success through a second data center key.
        assertEquals(Boolean.TRUE, screen.dataCenter.get("cmd_send_show_apply_popup_success"));
        // Five virtual seconds close the guide.
        after(5);
        assertFalse(guide.isShowing());
    }
}
