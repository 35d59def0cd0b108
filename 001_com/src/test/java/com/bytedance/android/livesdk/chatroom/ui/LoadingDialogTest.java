/*
 * Checks what LoadingDialog does to its two-ball animation view and message text on show and
 * dismiss, and that show displays nothing once the owning activity is finishing. The message field
 * is set before show, and its text is then expected in the dsc view.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The room's loading dialog with its two-ball mark, bound to the activity that owns it. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showRunsTheBallsWithTheMessageAndDismissStopsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.message = "Joining";
        dialog.show();
        // Idling the main looper lets the dialog's queued setup run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        DoubleColorBallAnimationView balls = dialog.findViewById(R.id.bm6);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, balls.getVisibility());
        assertTrue(balls.isRunning());
        assertEquals("Joining", ((TextView) dialog.findViewById(R.id.dsc)).getText().toString());

        // dismiss is checked at once, without idling the looper: the balls must already be GONE
        // and stopped.
        dialog.dismiss();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, balls.getVisibility());
        assertFalse(balls.isRunning());
    }

    @Test
    public void nothingShowsForAFinishingActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        LoadingDialog dialog = new LoadingDialog(controller.get());
        // finish() marks the activity as finishing while it is still set up; show must then leave
        // the dialog hidden.
        controller.get().finish();

        dialog.show();
        assertFalse(dialog.isShowing());
    }
}
