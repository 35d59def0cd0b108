/*
 * Tests PermissionRequester's chain with(activity).withTask(...).request(messages, CAMERA) when
 * the rationale flag is set. The explaining prompt appears as an AlertDialog; the test checks its
 * positive label and taps cancel. It then expects the denial before the task runs.
 */
package com.bytedance.android.livesdk.prompt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A permission refused before is explained in a prompt; its cancel denies it and ends the request. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    @Test
    public void cancellingThePromptDeniesThePermissionAndRunsTheTask() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        List<String> heard = new ArrayList<>();

        PermissionRequester.with(activity).withTask(() -> heard.add("task")).request(new PermissionMessages() {
            @Override
            public void onGranted(String... permissions) {
                heard.add("granted");
            }

            @Override
            public void onDenied(String... permissions) {
                heard.add("denied " + permissions[0]);
            }
        }, CAMERA);

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button's label is compared with the string resource of this id.
        assertEquals(activity.getString(0x7f0d3662), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button click is handled through the main looper, so the looper is idled before
        // checking.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The order matters: the denial comes before the task.
        assertEquals(List.of("denied " + CAMERA, "task"), heard);
    }
}
