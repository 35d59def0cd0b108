/*
 * Opens room 7411 through LiveRoomFragmentTest after setting the local server's PK promotion
 * answer, then puts PK state change events into the interaction fragment's DataCenter. A viewer's
 * room shows no dialog. Once data_is_anchor is true, the same event makes the widget ask the
 * server and show its prompt in an alert dialog, which the positive button closes.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.widget.TextView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.chatroom.event.PkStateChangeEvent;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A PK starting in the anchor's room: the anchor reads whether the live server promotes it, and the button closes it. */
@RunWith(RobolectricTestRunner.class)
public class PkPromotionWidgetTest {
    /**
     * Shared room teardown, run after the test.
     */
    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void aStartedPkInTheAnchorsRoomShowsTheServersPromptOnlyThere() throws Exception {
        // Room 7411 gets code 1 and the prompt text the dialog must show.
        LiveRoomFragmentTest.server().pkPromotions.set(7411, 1, "Not promoted: the PK is too short");
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7411, "PK", "anchor", 3));
        // The interaction fragment's DataCenter holds the anchor flag and takes the PK commands.
        DataCenter data = screen.interactionFragment.dataCenter;

        // a viewer's room asks nothing
        data.put("cmd_pk_state_change", new PkStateChangeEvent(0));
        ShadowLooper.idleMainLooper();
        // No alert was ever created, since the room is not the anchor's.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The anchor flag must be set before the next event, so that event is handled as in the
        // anchor's room.
        data.put("data_is_anchor", true);
        data.put("cmd_pk_state_change", new PkStateChangeEvent(0));
        // The server answers asynchronously, so the test waits until the alert exists.
        OfficialLuckyBoxWidgetTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Not promoted: the PK is too short", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button dismisses the prompt.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
