/*
 * Builds an AlertDialog2 in a set-up activity through its builder and shows it. Robolectric's
 * dialog shadow reads back the title and message. The test clicks the positive button and checks
 * that the listener was called once with BUTTON_POSITIVE and that the dialog closed.
 */
package com.bytedance.android.live.uikit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The SDK's alert dialog, filled by its builder from the params. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialog2Test {

    @Test
    public void builderShowsTitleMessageAndAButtonThatAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        AlertDialog2 dialog = new AlertDialog2.Builder(activity).setTitle("Error").setMessage("Try again")
                .setPositiveButton("OK", (d, which) -> clicks.add(which)).show();
        // Runs the work queued by show before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("Try again", shadowOf(dialog).getMessage().toString());
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismissal queued by the click, so isShowing is false below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertFalse(dialog.isShowing());
    }
}
