package com.bytedance.android.livesdk.chatroom.helper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The state of the live feed's refresh in place (the "new_style" intercept): whether one is under way,
 * how many were started, and the last refresh's time and outcome ({@link #STARTED}, {@link #FAILED},
 * else the number of rooms it brought).
 */
public final class FeedRefreshHelper {
    public static ChangeQuickRedirect patchRedirect;
    public static final int FAILED = -2;
    public static final int STARTED = -3;
    /** At most one refresh runs at a time. */
    public static volatile boolean isRefreshing;
    public static int refreshCount;
    public static long lastRefreshTime;
    public static int lastRefreshResult;

    private FeedRefreshHelper() {
    }

    /** Notes a refresh's step at the given elapsed-realtime. */
    public static void recordRefresh(long elapsedRealtime, int result) {
        lastRefreshTime = elapsedRealtime;
        lastRefreshResult = result;
    }
}
