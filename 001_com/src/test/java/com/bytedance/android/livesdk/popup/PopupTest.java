package com.bytedance.android.livesdk.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    @Test
    public void aBuiltPopupBindsItsContentAndShowsBesideItsAnchorUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView anchor = new TextView(activity);
        root.addView(anchor, 200, 80);
        activity.setContentView(root);
        TextView content = new TextView(activity);
        final Popup[] bound = new Popup[1];

        Popup popup = Popup.create(activity).setContentView(content).setOutsideTouchable(true)
                .setViewListener((view, p) -> {
                    ((TextView) view).setText("tap to follow");
                    bound[0] = p;
                }).build();
        popup.showAtAnchorView(anchor, PopupBase.VERTICAL_ABOVE, PopupBase.HORIZONTAL_CENTER, 0, 0);

        assertSame(popup, bound[0]);
        assertEquals("tap to follow", content.getText().toString());
        assertTrue(popup.isShowing());
        popup.dismiss();
        assertFalse(popup.isShowing());
    }
}
