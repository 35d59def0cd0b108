package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.android.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The confirm dialog as the link-mic screens fill it: their texts go into its bound views. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void opensWithItsViewsBoundForTheCallerToFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.titleText.setText("Link is off");
        dialog.subtitleText.setText("You were muted");
        dialog.confirmButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("Link is off", dialog.titleText.getText().toString());
        assertEquals(dialog.findViewById(R.id.horizontal_divider), dialog.divider);
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
