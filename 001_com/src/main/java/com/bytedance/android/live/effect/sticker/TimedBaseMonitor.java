package com.bytedance.android.live.effect.sticker;

import android.os.SystemClock;

import com.bytedance.android.live.core.log2.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Load and download are timed separately, so one can run while the other is pending.
 */
public class TimedBaseMonitor extends JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long loadStartTime;
    private long downloadStartTime;

    /**
     * Default hooks do nothing; subclasses decide what to report.
     */
    public void onLoadSuccess() {

    }

    public void onLoadError(int statusCode, String error) {

    }

    public void onDownloadSuccess() {

    }

    public void onDownloadError(int statusCode, String error) {

    }

    /**
     * Start timer for loading in milliseconds. If you call this method multiple
     * times before {@link #elapsedLoadTime()}, then only the last timer counts.
     */
    public final void startLoadTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9473).isSupported) {
            return;
        }
        // Uptime stops during deep sleep, so a sleep is not counted in the duration.
        loadStartTime = SystemClock.uptimeMillis();
    }

    /**
     * Return the elapsed time for the current loading state and reset the timer.
     */
    public final long elapsedLoadTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9475);
        if (result.isSupported) {
            // A patched result must be a Long, or the cast throws.
            return (Long) result.result;
        }
        long elapsedTime = 0L;
        // A start time of 0 means no timer is running, so the result is 0 rather than the full
        // uptime.
        if (loadStartTime > 0L) {
            // Started at 1000 and read at 1250, this gives 250.
            elapsedTime = SystemClock.uptimeMillis() - loadStartTime;
        }
        // A second read without a restart returns 0.
        loadStartTime = 0;
        return elapsedTime;
    }

    /**
     * Start timer for downloading in milliseconds.
     */
    public final void startDownloadTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9474).isSupported) {
            return;
        }
        downloadStartTime = SystemClock.uptimeMillis();
    }

    /**
     * Return the elapsed time for the current download state and reset the timer.
     */
    public final long elapsedDownloadTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9476);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long elapsedTime = 0;
        if (downloadStartTime > 0L) {
            elapsedTime = SystemClock.uptimeMillis() - downloadStartTime;
        }
        downloadStartTime = 0;
        return elapsedTime;
    }
}
