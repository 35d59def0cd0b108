package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
        PublishSubject<Integer> countdown = PublishSubject.create();
        RushRedEnvelopeDialog dialog = new RushRedEnvelopeDialog(activity, box, 7L, countdown);
        dialog.show();

        assertEquals(activity.getString(R.string.ttlive_lucky_box_amount, 60L),
                ((TextView) dialog.findViewById(R.id.rush_amount)).getText().toString());
        assertEquals(View.VISIBLE, dialog.followView.getVisibility());
        countdown.onNext(3);
        assertEquals(activity.getString(R.string.ttlive_lucky_box_countdown, 3), dialog.countdownView.getText().toString());
        countdown.onNext(0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }
}
