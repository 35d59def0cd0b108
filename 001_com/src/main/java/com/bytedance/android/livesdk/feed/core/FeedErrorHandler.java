package com.bytedance.android.livesdk.feed.core;

import com.bytedance.android.live.core.log.LiveLogger;

import io.reactivex.functions.Consumer;

/** A failed refresh of the feed's tabs is logged; the tabs kept before stay. */
public final class FeedErrorHandler {
    public static final Consumer<Throwable> onError = error -> LiveLogger.error("Feed Refresh", error);

    private FeedErrorHandler() {
    }
}
