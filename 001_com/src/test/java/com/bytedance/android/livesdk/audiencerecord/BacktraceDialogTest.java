/*
 * Shows BacktraceDialog over a bare activity whose data center holds a proxy BacktraceController.
 * It checks that the confirm answer reaches the callback and closes the dialog.
 */
package com.bytedance.android.livesdk.audiencerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The viewer's backtrack question over the room: its answer reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class BacktraceDialogTest {
    @Test
    public void aDoneRecordIsOfferedForViewingAndTheAnswerGoesToTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataCenter room = new DataCenter();
        // The proxy answers getState with DONE and every other method with null, so the dialog is
        // expected to treat the record as finished and offer viewing.
        room.put("data_audience_backtrace_service", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BacktraceController.class},
                (proxy, method, args) -> "getState".equals(method.getName()) ? BacktraceController.PlaybackState.DONE : null));
        // Each callback adds its own name, so the list shows which answers came and how many.
        List<String> answers = new ArrayList<>();
        BacktraceDialog dialog = new BacktraceDialog(room, activity, new BacktraceDialog.BacktraceCallback() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        dialog.show();
        // The idle lets the dialog finish showing before its views are read.
        ShadowLooper.idleMainLooper();
        TextView confirm = dialog.findViewById(R.id.confirm_tv);
        assertEquals("View the record", confirm.getText().toString());

        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("confirm"), answers);
        assertFalse(dialog.isShowing());
    }
}
