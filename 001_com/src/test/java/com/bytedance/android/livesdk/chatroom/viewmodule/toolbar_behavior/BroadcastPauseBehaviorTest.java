/*
 * Drives the anchor's pause button through a whole room in Robolectric. A signed-in user and the
 * user host service come first, then the anchor's own room opens, the link and broadcast services
 * are registered, and a bare View is bound to the fans toolbar's pause button. Each press that
 * asks is answered through the latest AlertDialog's positive button, and each pause is undone with
 * the overlay's recover button. The test reads the pause state from the interaction fragment's
 * data center, the overlay's visibility, the dialog identity on the third press and the toast on
 * the fourth. The after-method closes rooms, unbinds the view and registers null for all four
 * services, so none leaks into the next test.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.bytedance.android.live.broadcast.BroadcastService;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.ScheduledEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The anchor's pause button in the anchor's own room: the first two pauses ask first; three at most. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastPauseBehaviorTest {
    /**
     * Kept as a field so the after-method can unbind it from the fans toolbar, which is fetched
     * through a static getter rather than owned by the test.
     */
    private View button;

    @After
    public void noServices() {
        LiveRoomFragmentTest.closeRooms();
        ((ToolbarBehaviorManager) ToolbarManager.getFansToolbar()).unregisterButtonView(ToolbarButton.BROADCAST_PAUSE, button);
        // Registering null clears each service this test set, so a later test that looks one up
        // does not get this room's instance.
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(IInteractService.class, null);
        ServiceManager.registerService(IBroadcastService.class, null);
    }

    @Test
    public void theAnchorsPauseButtonAsksTwiceThenPausesAtOnceUntilThePausesAreSpent() {
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(42);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7015, "Mine", "anchor", 4));
        // the button asks the link and broadcast sides whether a link, match, game or song stops a pause
        ServiceManager.registerService(IInteractService.class, new InteractService());
        ServiceManager.registerService(IBroadcastService.class, new BroadcastService());
        View overlay = screen.interactionFragment.getView().findViewById(R.id.broadcast_pause_container);
        // a toolbar registers the pause button's view with the anchor's toolbar, which binds the button's behaviour
        button = new View(screen.getActivity());
        ((ToolbarBehaviorManager) ToolbarManager.getFansToolbar()).registerButtonView(ToolbarButton.BROADCAST_PAUSE.extended(), button);

        // the first pause asks first; its confirm pauses the room, whose overlay shows
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirm posted to the main looper before the pause state and the
        // overlay are read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.interactionFragment.dataCenter.<ScheduledEvent>get("data_broadcast_pause_state").getType());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Resuming through the overlay returns the room to unpaused, so the next press starts a
        // new pause instead of acting on a paused room.
        overlay.findViewById(R.id.tv_button_recover).performClick();

        // the second asks too; the third pauses at once; with the setting's three pauses spent, a toast says so
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        overlay.findViewById(R.id.tv_button_recover).performClick();
        // The second press's dialog. If the third press opened another dialog, the assertSame
        // below would fail, which is how the test shows that the third pause skipped the question.
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        button.performClick();
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.findViewById(R.id.tv_button_recover).performClick();
        button.performClick();
        // The fourth press finds the three pauses spent, so it only toasts. The overlay, hidden by
        // the last recover, stays GONE.
        assertEquals("No pauses left for this live", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
