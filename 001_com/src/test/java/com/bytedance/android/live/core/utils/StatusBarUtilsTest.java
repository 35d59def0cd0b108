/*
 * Tests that StatusBarUtils.setFullScreen makes a page full screen as DeviceUtils.isFullScreen
 * sees it, colours the status bar black the first time, and leaves a later colour alone when
 * called again.
 */
package com.bytedance.android.live.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page made full screen, and what the device tells the screens. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void setFullScreenHidesTheStatusBarAndColoursItOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(DeviceUtils.isFullScreen(activity));
        StatusBarUtils.setFullScreen(activity);
        assertTrue(DeviceUtils.isFullScreen(activity));
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());

        // A colour set after the first call survives a second call.
        activity.getWindow().setStatusBarColor(Color.RED);
        StatusBarUtils.setFullScreen(activity);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        // The default test device does not count as a tablet.
        assertFalse(DeviceUtils.isTablet(activity));
    }
}
