/*
 * Runs CountdownDialog's timer on a TestScheduler installed as the computation scheduler, while io
 * work runs inline on the trampoline. With that setup the subscription happens at once on the test
 * thread, and the test clock alone moves the countdown forward. The test checks the message text,
 * the number shown after 600 ms, and that after 3600 ms in total onStart and onFinish were heard
 * in that order and the dialog had closed.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownDialogTest {

    @After
    public void realClock() {
        // Puts back the real RxJava schedulers so both handlers installed below stop applying
        // after this test.
        RxJavaPlugins.reset();
    }

    @Test
    public void countsDownFromItsStartThenTellsTheListenerAndCloses() {
        TestScheduler clock = new TestScheduler();
        // RxJava's timed operators run on the computation scheduler by default, so this handler
        // hands them the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // the timer is subscribed to on the io threads: here at once, so that the test clock drives it
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Listener calls are recorded in order, so the final check also covers start coming before
        // finish.
        List<String> heard = new ArrayList<>();
        CountdownDialog dialog = CountdownDialog.Companion.show(activity, 2, "Game starts", new CountdownDialog.LoadingListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        });
        assertEquals("Game starts", ((TextView) dialog.findViewById(R.id.countdown_msg)).getText().toString());

        // After 600 ms the number still shows the starting count of 2, and the dialog is open.
        clock.advanceTimeBy(600, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.countdown_text)).getText().toString());
        assertTrue(dialog.isShowing());

        // 3600 ms in total is past the end of a count of 2, so by now both listener calls should
        // have happened.
        clock.advanceTimeBy(3000, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("start", "finish"), heard);
        assertFalse(dialog.isShowing());
    }
}
