/*
 * Shows PlaySettingDialog and flips its small-window switch. Turning it on stores true in
 * LIVE_FLOAT_WINDOW_OPEN and starts the overlay permission settings screen, and turning it off
 * stores false. The dialog is kept in a field so teardown can dismiss it and restore the property
 * to true.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlaySettingDialogTest {
    /**
     * Held as a field so the after method can dismiss the dialog the test showed.
     */
    private PlaySettingDialog dialog;

    @After
    public void defaultChoice() {
        // The property is shared beyond this test, so it is reset to true after each run.
        LivePluginProperties.LIVE_FLOAT_WINDOW_OPEN.setValue(true);
        dialog.dismiss();
    }

    @Test
    public void theSmallWindowSwitchKeepsTheChoiceAndAsksForTheOverlayPermission() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new PlaySettingDialog(activity);
        dialog.show();
        ShadowLooper.idleMainLooper();
        LiveSwitchButton small = dialog.findViewById(R.id.float_window_switch);

        // without the overlay permission the switch starts off; turning it on keeps the choice and asks for it
        assertFalse(small.isChecked());
        small.setChecked(true);
        assertTrue(LivePluginProperties.LIVE_FLOAT_WINDOW_OPEN.getValue());
        // The application's shadow returns the next activity start that was queued, here the
        // permission request made by the switch.
        Intent asked = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());

        small.setChecked(false);
        assertFalse(LivePluginProperties.LIVE_FLOAT_WINDOW_OPEN.getValue());
    }
}
