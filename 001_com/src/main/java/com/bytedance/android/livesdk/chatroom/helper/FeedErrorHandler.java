package com.bytedance.android.livesdk.chatroom.helper;

import android.os.SystemClock;

import com.bytedance.android.live.core.log.LiveLogger;

import io.reactivex.functions.Consumer;

/** A failed feed refresh: the next one may start, and the failure is noted and logged. */
public final class FeedErrorHandler implements Consumer<Throwable> {
    public static final FeedErrorHandler INSTANCE = new FeedErrorHandler();

    private FeedErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) {
        FeedRefreshHelper.isRefreshing = false;
        FeedRefreshHelper.recordRefresh(SystemClock.elapsedRealtime(), FeedRefreshHelper.FAILED);
        LiveLogger.logMessage("ttlive_feed_refresh", "refresh failed: " + throwable);
    }
}
