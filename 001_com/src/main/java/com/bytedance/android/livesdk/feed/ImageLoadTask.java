package com.bytedance.android.livesdk.feed;

/**
 * One cover load of a feed card: when it started, to time it.
 */
public final class ImageLoadTask {
    public final long startTime = System.currentTimeMillis();

    public long elapsed() {
        return System.currentTimeMillis() - startTime;
    }
}
