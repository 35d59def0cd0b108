/*
 * Opens the anchor's own room and checks the fans toolbar and the one-time game guide popup.
 * openAnchorsRoom does the setup before the room opens: it registers a current user with id 42 and
 * a user host service, initialises LiveService, clears the toolbars, sets the guide text and binds
 * ToolbarIncomeMoreBehavior to INCOME_MORE. After the room opens it drains the main looper so the
 * guide popup is there to read. The first test checks that both anchor buttons sit in the toolbar
 * row and that the guide shows once, which spends LIVE_PROMPT_GAME and sets the count to one. The
 * second test spends the guide beforehand and expects no popup.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarIncomeMoreBehavior;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** The anchor's toolbar in the anchor's room, with the game guide over its interaction button. */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastToolbarWidgetTest {

    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
        // GameInviteApi, both guide properties and the toolbars are shared across tests, so each
        // is cleared here; otherwise the spent guide from one test would keep the bubble from
        // showing in the next.
        ServiceManager.registerService(GameInviteApi.class, null);
        LivePluginProperties.LIVE_PROMPT_GAME.setValue(null);
        LivePluginProperties.LIVE_PROMPT_GAME_COUNT.setValue(null);
        Toolbars.reset();
    }

    /** The anchor's room, opened once the broadcast gave the anchor's toolbar its interaction button. */
    private static LiveRoomFragment openAnchorsRoom() {
        // Id 42 is the signed-in user the room sees. This model class is a different type from the
        // imported CurrentUser service, which LiveRoomFragmentTest.user wraps around it.
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(42);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        LiveService.getInstance().init();
        // The toolbars are emptied before the listener is set, so leftovers from earlier tests
        // play no part when the room builds its row.
        Toolbars.reset();
        // The guide popup must show this text; the first test compares it verbatim.
        LiveConfigSettingKeys.LIVE_BROADCAST_PROMPT_GAME_TIPS.setValue("Play a game with your fans");
        // as LiveBroadcastFragment does
        ToolbarManager.getFansToolbar().setButtonClickListener(ToolbarButton.INCOME_MORE,
                new ToolbarIncomeMoreBehavior(RuntimeEnvironment.getApplication(), false, new DataCenter()));
        // The looper is idled right after opening, so work the room posted while opening has run
        // before any assertion.
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7301, "Game night", "anchor", 0));
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void theAnchorsToolbarShowsItsButtonsAndTheGameGuideOnce() {
        LiveRoomFragment screen = openAnchorsRoom();
        ViewGroup row = screen.interactionFragment.getView().findViewById(R.id.toolbar_button_container);
        // toolbarViews is keyed by the extended form of a button, so lookups use
        // INCOME_MORE.extended() rather than the bare enum.
        View interaction = ((ToolbarBehaviorManager) ToolbarManager.getFansToolbar()).toolbarViews
                .get(ToolbarButton.INCOME_MORE.extended());
        assertNotNull(interaction);
        assertEquals(row, interaction.getParent());
        // the room's own anchor buttons show beside it (the pause button, say)
        assertNotNull(((ToolbarBehaviorManager) ToolbarManager.getFansToolbar()).toolbarViews
                .get(ToolbarButton.BROADCAST_PAUSE.extended()));

        // Robolectric keeps the most recent popup window opened in the application; here that is
        // the game guide.
        PopupWindow guide = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        assertEquals("Play a game with your fans", ((TextView) guide.getContentView()).getText().toString());
        // shown once: the guide is spent and counted
        assertFalse(LivePluginProperties.LIVE_PROMPT_GAME.getValue().getFirst());
        assertEquals(Integer.valueOf(1), LivePluginProperties.LIVE_PROMPT_GAME_COUNT.getValue());
    }

    @Test
    public void aSpentGuideShowsNoBubble() {
        // Sets the pair to false and the count to 1, the state the first test leaves behind.
        // Opening the room must then open no popup and keep the count at 1.
        LivePluginProperties.LIVE_PROMPT_GAME.setValue(new kotlin.Pair<>(false, "0"));
        LivePluginProperties.LIVE_PROMPT_GAME_COUNT.setValue(1);
        openAnchorsRoom();
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(Integer.valueOf(1), LivePluginProperties.LIVE_PROMPT_GAME_COUNT.getValue());
    }
}
