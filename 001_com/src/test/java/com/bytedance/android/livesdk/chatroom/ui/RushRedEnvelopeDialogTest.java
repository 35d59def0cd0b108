/*
 * Tests the rush red-envelope dialog. On show, the dialog fades in its content and envelope and
 * slides the bottom part down into place. It shows the box amount through a string resource and
 * the follow button, and its countdown label follows a subject the caller pushes seconds into.
 * When the count reaches zero, the dialog closes itself.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.FollowMessage;

import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RushRedEnvelopeDialogTest {
    @Test
    public void showsTheBoxAndTheFollowButtonCountsDownAndClosesAtZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FollowMessage box = new FollowMessage();
        box.boxId = 5L;
        box.amount = 60L;
        box.user = new User();
        // A PublishSubject lets the test push each remaining-second value by hand instead of
        // waiting on a timer.
        PublishSubject<Integer> countdown = PublishSubject.create();
        RushRedEnvelopeDialog dialog = new RushRedEnvelopeDialog(activity, box, 7L, countdown);
        dialog.show();

        // its entrance: the rushers' part comes down 71dp into place while the envelope and the content fade in
        assertTrue(dialog.contentView.getAlpha() == 0f && dialog.envelopeView.getAlpha() == 0f);
        // The bottom part starts 71 dp above its place, so its translation is negative. The
        // half-pixel tolerance covers rounding in the dp conversion.
        assertEquals(-com.bytedance.android.live.core.utils.ResourceUtils.dp2px(71f), dialog.bottomView.getTranslationY(), 0.5f);
        // By 400 ms the entrance animation has finished: full opacity and zero translation.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1f, dialog.contentView.getAlpha(), 0f);
        assertEquals(0f, dialog.bottomView.getTranslationY(), 0f);

        assertEquals(activity.getString(R.string.ttlive_lucky_box_amount, 60L),
                ((TextView) dialog.findViewById(R.id.rush_amount)).getText().toString());
        assertEquals(View.VISIBLE, dialog.followView.getVisibility());
        countdown.onNext(3);
        assertEquals("3 seconds left", dialog.countdownView.getText().toString());
        countdown.onNext(0);
        // A zero count does not close the dialog at once; it has closed by the end of 1 s of
        // looper time.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }
}
