/*
 * Tests AutoDismissDialog inside a Robolectric activity. A dialog built with false shows its text
 * and arrow and closes itself at three seconds of main-looper time. One built with true stays open
 * past that until its layout is tapped.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The tip over a control: it shows its text with its arrow and closes itself three seconds on, unless kept open. */
@RunWith(RobolectricTestRunner.class)
public class AutoDismissDialogTest {

    @Test
    public void theTipShowsThenClosesItselfUnlessKeptOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // False as the second argument lets the dialog close itself.
        AutoDismissDialog tip = new AutoDismissDialog(activity, false, new SpannableString("Try the beauty filter"), new int[]{0});
        tip.show();
        // Idled once so that the views laid out on show are in place before they are read.
        ShadowLooper.idleMainLooper();
        TextView message = tip.findViewById(R.id.ttlive_technology_tips_message);
        assertEquals("Try the beauty filter", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.ttlive_technology_tips_arrow).getVisibility());

        // At 2,900 ms it still shows; another 200 ms takes it to 3,100 ms, past three seconds, and
        // it has closed.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue(tip.isShowing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(tip.isShowing());

        AutoDismissDialog kept = new AutoDismissDialog(activity, true, new SpannableString("Kept"), new int[]{0});
        kept.show();
        // Five seconds, well past three, and the dialog built with true is still open.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(kept.isShowing());
        // a tap on the tip closes it
        kept.findViewById(R.id.ttlive_technology_dialog_layout).performClick();
        assertFalse(kept.isShowing());
    }
}
