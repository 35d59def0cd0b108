package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room's alert as the JS bridge and the broadcast screens build it. */
@RunWith(RobolectricTestRunner.class)
public class LiveAlertDialogTest {

    @Test
    public void twoButtonDialogReportsThePositiveButtonAndClosesOnTheOther() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] which = {0};
        LiveAlertDialog dialog = new LiveAlertDialog.Builder(activity, 2)
                .setTitle("Title").setMessage("Message")
                .setPositiveButton("Go", (d, w) -> which[0] = w)
                .setNegativeButton("Back", null)
                .setCancelable(false)
                .create();
        dialog.show();

        assertEquals("Title", ((TextView) dialog.findViewById(R.id.alert_title)).getText().toString());
        assertEquals("Go", ((TextView) dialog.findViewById(R.id.alert_positive_button)).getText().toString());
        assertTrue(dialog.customView instanceof ImageView);

        dialog.findViewById(R.id.alert_positive_button).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.alert_negative_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneButtonDialogHidesAnEmptyTitleAndUsesTheOnlyButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] which = {0};
        LiveAlertDialog dialog = new LiveAlertDialog.Builder(activity, 1)
                .setMessage("Only a message")
                .setButton("End", (d, w) -> which[0] = w)
                .create();
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.alert_title).getVisibility());
        dialog.findViewById(R.id.alert_only_button).performClick();
        assertEquals(DialogInterface.BUTTON_NEUTRAL, which[0]);
        dialog.safeDismiss();
        assertFalse(dialog.isShowing());
    }
}
