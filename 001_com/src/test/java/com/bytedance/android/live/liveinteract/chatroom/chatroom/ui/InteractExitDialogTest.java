/*
 * Opens the exit sheet over a Robolectric activity with a fresh data center and clicks either
 * confirm or cancel. Confirming puts an InteractStateChangeEvent of type 9 under
 * "cmd_interact_state_change" and dismisses the sheet. Cancelling dismisses it and leaves that key
 * unset.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A guest leaves the link through the exit sheet: confirming tells the room, cancelling does not. */
@RunWith(RobolectricTestRunner.class)
public class InteractExitDialogTest {
    /**
     * Each test gets its own activity and dialog. The dialog is shown so its buttons can be found
     * by id.
     */
    private InteractExitDialog open(DataCenter dataCenter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractExitDialog dialog = new InteractExitDialog(activity, dataCenter, null);
        dialog.show();
        return dialog;
    }

    @Test
    public void confirmingPostsTheLeaveEventAndCloses() {
        DataCenter dataCenter = new DataCenter();
        InteractExitDialog dialog = open(dataCenter);

        dialog.findViewById(R.id.interact_exit_confirm).performClick();

        InteractStateChangeEvent event = dataCenter.get("cmd_interact_state_change");
        assertEquals(9, event.type);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancellingOnlyCloses() {
        DataCenter dataCenter = new DataCenter();
        InteractExitDialog dialog = open(dataCenter);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.interact_exit_cancel).performClick();

        // DataCenter returns null for a key that was never put, so this proves cancel posted
        // nothing.
        assertNull(dataCenter.get("cmd_interact_state_change"));
        assertFalse(dialog.isShowing());
    }
}
