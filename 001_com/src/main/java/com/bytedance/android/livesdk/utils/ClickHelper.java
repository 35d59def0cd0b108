package com.bytedance.android.livesdk.utils;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated clicks: a click is recorded by the id of the view clicked, then it counts as fast
 * when the same view was clicked within the given interval before.
 */
public final class ClickHelper {
    public static ChangeQuickRedirect patchRedirect;
    private static final Map<Integer, Long> lastClicks = new HashMap<>();
    private static int clickedId;

    private ClickHelper() {
    }

    public static synchronized void recordClick(int id) {
        clickedId = id;
    }

    /** True when the view recorded last was clicked less than {@code interval} ms ago; the click's time is kept. */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.put(clickedId, now);
        return last != null && now - last < interval;
    }
}
