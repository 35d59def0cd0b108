/*
 * Exercises ToolbarBehaviorManager through ToolbarManager's shared toolbars, which setUp empties
 * before each test. registerView inflates a button's own layout and registers the view under the
 * button's extended key, so a listener already set for that button can bind to it. The first test
 * drives GameExitBehavior through cmd_hide_other_toolbar in the DataCenter: the exit button shows
 * only while that flag is true, and a click puts 0 under cmd_broadcast_game_finish. The second
 * test checks that the composite toolbar applies add, badge and text updates to both the room and
 * fans toolbars. It also checks that the composite still reports the button visible while either
 * toolbar shows it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.GameExitBehavior;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolbarManagerTest {
    private final DataCenter dataCenter = new DataCenter();

    @Before
    public void setUp() {
        ToolbarManager.resetToolbars();
    }

    private View registerView(ToolbarBehaviorManager toolbar, ToolbarButton button) {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(button.getLayoutId(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        toolbar.registerButtonView(button.extended(), view);
        return view;
    }

    @Test
    public void theGameExitButtonShowsWhileOtherButtonsAreHiddenAndItsClickEndsTheGame() {
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        // The toolbar gets the data center before GameExitBehavior is attached, and the behaviour
        // receives the same instance directly.
        toolbar.setDataCenter(dataCenter);
        toolbar.setButtonClickListener(ToolbarButton.GAME_EXIT, new GameExitBehavior(dataCenter));
        toolbar.addButton(ToolbarButton.GAME_EXIT.extended());

        View view = registerView(toolbar, ToolbarButton.GAME_EXIT);
        // the behaviour is bound to the view and keeps it hidden until the game asks for it
        assertFalse(toolbar.isButtonVisible(ToolbarButton.GAME_EXIT));
        // Setting the hide flag makes the exit button visible; setting it back to false further
        // down turns the view GONE again.
        dataCenter.put("cmd_hide_other_toolbar", true);
        assertTrue(toolbar.isButtonVisible(ToolbarButton.GAME_EXIT));

        view.performClick();
        assertEquals(Integer.valueOf(0), dataCenter.get("cmd_broadcast_game_finish"));

        dataCenter.put("cmd_hide_other_toolbar", false);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void theCompositeToolbarReachesTheRoomAndFansToolbars() {
        ToolbarBehaviorManager room = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        ToolbarBehaviorManager fans = (ToolbarBehaviorManager) ToolbarManager.getFansToolbar();
        View roomView = registerView(room, ToolbarButton.FAST_GIFT);
        View fansView = registerView(fans, ToolbarButton.FAST_GIFT);
        ToolbarListener composite = ToolbarManager.getCompositeToolbar();

        composite.addButton(ToolbarButton.FAST_GIFT.extended());
        composite.updateButtonBadge(ToolbarButton.FAST_GIFT, View.VISIBLE);
        composite.updateButtonText(ToolbarButton.FAST_GIFT, "1");

        for (View view : new View[]{roomView, fansView}) {
            assertEquals(View.VISIBLE, view.getVisibility());
            assertEquals(View.VISIBLE, view.findViewById(R.id.toolbar_badge).getVisibility());
            assertEquals("1", ((TextView) view.findViewById(R.id.toolbar_text)).getText().toString());
        }

        fans.removeButton(ToolbarButton.FAST_GIFT);
        // After removal from the fans toolbar alone, the composite still reports the button
        // visible because the room toolbar shows it; only removal through the composite makes it
        // invisible.
        assertTrue(composite.isButtonVisible(ToolbarButton.FAST_GIFT));
        composite.removeButton(ToolbarButton.FAST_GIFT);
        assertFalse(composite.isButtonVisible(ToolbarButton.FAST_GIFT));
    }
}
