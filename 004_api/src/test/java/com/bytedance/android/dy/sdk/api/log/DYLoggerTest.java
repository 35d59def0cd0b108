/*
 * Checks that DYLogger writes to Logcat only after openDebugMode, while its Callbacks receive
 * every call whether debug mode is on or not.
 */
package com.bytedance.android.dy.sdk.api.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DYLoggerTest {
    @Test
    public void writesOnlyInDebugModeButTellsCallbacksEveryCall() {
        final List<String> seen = new ArrayList<>();
        // The callback records each call as "level className msg", so both the level and the tag
        // can be checked.
        DYLogger.setCallbacks(new DYLogger.Callbacks() {
            @Override
            public void onLog(int level, String className, String msg, Throwable tr) {
                seen.add(level + " " + className + " " + msg);
            }
        });

        DYLogger.d("tag", "before");
        // Before debug mode nothing reaches Logcat for the tag, yet the callback still sees the
        // call.
        assertTrue(ShadowLog.getLogsForTag("tag").isEmpty());

        DYLogger.openDebugMode();
        DYLogger.d("tag", "after");
        DYLogger.v("tag", "verbose");
        DYLogger.d("tag", "a", 1);

        // The three calls after openDebugMode give only two Logcat entries, the first being
        // "after"; the callback has counted all four calls.
        assertEquals(2, ShadowLog.getLogsForTag("tag").size());
        assertEquals("after", ShadowLog.getLogsForTag("tag").get(0).msg);
        assertEquals(4, seen.size());
        // Level 3 is android.util.Log.DEBUG, and the tag is passed through as className.
        assertEquals("3 tag before", seen.get(0));
        // Callbacks are cleared so that logging in later tests is not recorded; debug mode stays
        // on.
        DYLogger.setCallbacks(null);
    }
}
