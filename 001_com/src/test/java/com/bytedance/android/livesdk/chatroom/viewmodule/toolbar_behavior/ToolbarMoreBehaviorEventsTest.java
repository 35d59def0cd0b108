/*
 * Binds an empty anonymous subclass of AbsToolbarMoreBehavior to the MORE button of a fresh
 * ToolbarBehaviorManager, then posts events on the EventBus. TipShowEvent sets the tipShowing
 * field. RefreshToolbarEvent, and a StateChangeEvent built with true, set the view's selected
 * state from whether moreDialog is showing. After unregisterButtonView the behaviour stops
 * reacting to the bus.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.RefreshToolbarEvent;
import com.bytedance.android.livesdk.chatroom.event.TipShowEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdkapi.state.event.StateChangeEvent;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolbarMoreBehaviorEventsTest {
    private final DataCenter dataCenter = new DataCenter();
    private ToolbarBehaviorManager toolbar;
    private AbsToolbarMoreBehavior more;
    private View moreView;

    @Before
    public void setUp() {
        // A new toolbar per test, set up in this order: listener, then button, then registered
        // view.
        toolbar = new ToolbarBehaviorManager(true);
        toolbar.setDataCenter(dataCenter);
        // The anonymous subclass adds nothing, so every reaction checked here comes from
        // AbsToolbarMoreBehavior itself.
        more = new AbsToolbarMoreBehavior(RuntimeEnvironment.getApplication(), dataCenter) {
        };
        toolbar.setButtonClickListener(ToolbarButton.MORE, more);
        toolbar.addButton(ToolbarButton.MORE.extended());
        moreView = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(ToolbarButton.MORE.getLayoutId(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        toolbar.registerButtonView(ToolbarButton.MORE.extended(), moreView);
    }

    @Test
    public void tipAndRefreshEventsOnTheBusReachTheBoundMoreButton() {
        EventBus.getInstance().post(new TipShowEvent(true));
        assertTrue(more.tipShowing);
        EventBus.getInstance().post(new TipShowEvent(false));
        assertFalse(more.tipShowing);

        // a refresh asks the button to show whether its menu is open
        Dialog menu = new Dialog(RuntimeEnvironment.getApplication());
        // moreDialog is assigned directly, so the refresh reads this dialog's showing state.
        more.moreDialog = menu;
        menu.show();
        EventBus.getInstance().post(new RefreshToolbarEvent());
        assertTrue(moreView.isSelected());
        menu.dismiss();
        EventBus.getInstance().post(new RefreshToolbarEvent());
        assertFalse(moreView.isSelected());
    }

    @Test
    public void onlyAStateThatChangedRefreshesTheButton() {
        Dialog menu = new Dialog(RuntimeEnvironment.getApplication());
        more.moreDialog = menu;
        menu.show();
        // With false the button stays unselected even though the menu is showing. Only the event
        // built with true refreshes it.
        EventBus.getInstance().post(new StateChangeEvent(false));
        assertFalse(moreView.isSelected());
        EventBus.getInstance().post(new StateChangeEvent(true));
        assertTrue(moreView.isSelected());
    }

    @Test
    public void anUnboundMoreButtonNoLongerFollowsTheBus() {
        // Unbinding passes MORE itself and the same view. A tip event posted afterwards must leave
        // tipShowing at false.
        toolbar.unregisterButtonView(ToolbarButton.MORE, moreView);
        EventBus.getInstance().post(new TipShowEvent(true));
        assertFalse(more.tipShowing);
    }
}
