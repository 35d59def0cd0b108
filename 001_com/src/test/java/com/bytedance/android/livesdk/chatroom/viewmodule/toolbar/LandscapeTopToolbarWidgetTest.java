/*
 * Opens a landscape screen-record room through LiveRoomFragmentTest and checks the top action row
 * of its GameLandscapeInteractionFragment: two buttons, the barrage block toggle first and then
 * the more button, both visible. setUp clears the shared toolbars and both landscape block flags
 * before the test, so a choice saved by an earlier run cannot preselect the toggle. tearDown
 * unregisters the room's services and clears the toolbars again. The test then clicks each button
 * and reads the effect from the shared plugin property and from the behaviour that the gift
 * toolbar holds for MORE.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.game.GameLandscapeInteractionFragment;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.LandscapeToolbarMoreBehavior;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The landscape game room's top toolbar: its buttons show, and each runs its behaviour. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeTopToolbarWidgetTest {

    @Before
    public void setUp() {
        ToolbarManager.resetToolbars();
        // Both flags start false, so only the click below can turn LANDSCAPE_BLOCK_ENABLE true; a
        // leftover true would let that assertion pass without the click.
        LivePluginProperties.LANDSCAPE_BLOCK_CLICKED.setValue(false);
        LivePluginProperties.LANDSCAPE_BLOCK_ENABLE.setValue(false);
    }

    @After
    public void tearDown() {
        new LiveRoomFragmentTest().noServices();
        ToolbarManager.resetToolbars();
    }

    @Test
    public void theLandscapeRoomShowsItsTopRowAndItsButtonsRun() {
        Room room = LiveRoomFragmentTest.room(7004, "Game", "player", 5);
        // The cast of interactionFragment below expects this landscape screen-record room to open
        // with a GameLandscapeInteractionFragment.
        room.orientation = LiveRoomFragment.ORIENTATION_LANDSCAPE;
        room.setStreamType(LiveMode.SCREEN_RECORD);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        GameLandscapeInteractionFragment layer = (GameLandscapeInteractionFragment) screen.interactionFragment;
        ViewGroup row = layer.getView().findViewById(R.id.landscape_top_action_container);

        assertEquals(2, row.getChildCount());
        View block = row.getChildAt(0);
        View more = row.getChildAt(1);
        assertEquals(ToolbarButton.BARRAGE, block.getTag());
        assertEquals(ToolbarButton.MORE, more.getTag());
        assertEquals(View.VISIBLE, block.getVisibility());
        assertEquals(View.VISIBLE, more.getVisibility());

        // the block toggle mutes the gift barrage and keeps the choice
        block.performClick();
        assertTrue(block.isSelected());
        assertTrue(LivePluginProperties.LANDSCAPE_BLOCK_ENABLE.getValue());

        // the more button opens its menu
        more.performClick();
        // Pending main-looper tasks run before the dialog is checked.
        ShadowLooper.idleMainLooper();
        // The behaviour is fetched from the gift toolbar by its MORE key, and it must be a
        // LandscapeToolbarMoreBehavior for the cast to hold.
        LandscapeToolbarMoreBehavior behavior = (LandscapeToolbarMoreBehavior)
                ((ToolbarBehaviorManager) ToolbarManager.getGiftToolbar()).getBehavior(ToolbarButton.MORE);
        assertTrue(behavior.moreDialog.isShowing());
    }
}
