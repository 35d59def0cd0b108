/*
 * Shows LotteryNoticeDialog in a FragmentActivity for a mini app card that has only its title set.
 * It checks that the title is quoted inside the notice sentence and that the close button
 * dismisses the dialog.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livehostapi.business.depend.livead.miniapp.MiniAppCardInfo;
import com.bytedance.android.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LotteryNoticeDialogTest {

    @Test
    public void quotesTheMiniAppsNameAndClosesOnItsButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MiniAppCardInfo app = new MiniAppCardInfo();
        app.title = "Lucky Draw";
        LotteryNoticeDialog dialog = new LotteryNoticeDialog(activity, app);
        dialog.show();
        ShadowLooper.idleMainLooper();

        // The title is wrapped in double quotes within fixed English text, so a change to either
        // the wording or the quoting breaks this check.
        assertEquals("The lottery of the mini app \"Lucky Draw\" is open: join it in the mini app.",
                ((TextView) dialog.findViewById(R.id.desc_text)).getText().toString());
        assertTrue(dialog.isShowing());
        // The click dismisses the dialog at once; isShowing is false without idling the looper.
        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
