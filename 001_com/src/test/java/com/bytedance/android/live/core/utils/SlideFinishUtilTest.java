/*
 * Tests that SlideFinishUtil.attach wraps a page in an MFrameLayout that closes it on a rightward
 * slide. The helper sends one down-move-up gesture straight to the layout and reports the layout's
 * backPressed flag; the test runs it on a plain page, then on a page whose class is in the static
 * excluded set.
 */
package com.bytedance.android.live.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page wrapped for slide-to-close goes back on a slide to the right, unless it is excluded. */
@RunWith(RobolectricTestRunner.class)
public class SlideFinishUtilTest {
    @After
    public void tearDown() {
        // The excluded set is static, so it is emptied to keep later tests unaffected.
        SlideFinishUtil.excludedActivities.clear();
    }

    private static boolean slideRight(Activity activity) {
        // Content is set before attach, which wraps it.
        activity.setContentView(new TextView(activity));
        SlideFinishUtil.MFrameLayout layout = SlideFinishUtil.attach(activity);
        long now = SystemClock.uptimeMillis();
        // The gesture goes from x 10 to 400 in 100 ms while y moves only from 100 to 110, so it is
        // mostly horizontal and to the right.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 110, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 400, 110, 0));
        return layout.backPressed;
    }

    @Test
    public void aSlideToTheRightClosesThePageButNotAnExcludedOne() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(slideRight(page));
        assertTrue(page.isFinishing());

        // Excluding the class applies to every page of that class, so a new Activity is built
        // after this.
        SlideFinishUtil.excludedActivities.add(Activity.class);
        Activity excluded = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(slideRight(excluded));
        assertFalse(excluded.isFinishing());
    }
}
