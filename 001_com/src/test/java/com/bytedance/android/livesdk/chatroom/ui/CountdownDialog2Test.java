/*
 * Runs CountdownDialog2 on a TestScheduler installed as the io scheduler, so time moves only when
 * the test advances it. The main looper is idled after each step so that UI updates posted to the
 * main thread take effect. The dialog starts showing 2, shows 1 after 1600 ms, and after a further
 * 5000 ms it has run its listener exactly once and closed.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownDialog2Test {

    @After
    public void realClock() {
        // Puts back RxJava's real schedulers; without this the test clock would stay installed for
        // every later test in the run.
        RxJavaPlugins.reset();
    }

    @Test
    public void countsDownThenRunsItsListenerOnceAndCloses() {
        TestScheduler clock = new TestScheduler();
        // Every lookup of the io scheduler now returns this one test clock.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger ended = new AtomicInteger();
        // The listener is a Kotlin function, so the Java lambda has to return Unit.INSTANCE.
        CountdownDialog2 dialog = CountdownDialog2.Companion.show(activity, 2, () -> {
            ended.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        TextView number = dialog.findViewById(R.id.countdown_text);
        assertEquals("2", number.getText().toString());

        // 1600 ms on the test clock is enough for the number to step from 2 to 1, but the dialog
        // is still open.
        clock.advanceTimeBy(1600, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("1", number.getText().toString());
        assertTrue(dialog.isShowing());

        // At 6600 ms in total the countdown is long over; a count of exactly 1 shows the listener
        // did not run again for later ticks.
        clock.advanceTimeBy(5000, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ended.get());
        assertFalse(dialog.isShowing());
    }
}
