package com.bytedance.android.live.network.impl.ninepatch;

import android.os.SystemClock;

/**
 * Stops repeated taps: a tap that comes within {@link #INTERVAL_MS} of the last one let through is
 * taken as the same tap again.
 */
public final class ClickInterceptor {
    public static final long INTERVAL_MS = 500;
    private static final ClickInterceptor INSTANCE = new ClickInterceptor();
    private long lastClick = -INTERVAL_MS;

    public static ClickInterceptor getInstance() {
        return INSTANCE;
    }

    public synchronized boolean shouldIntercept() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
