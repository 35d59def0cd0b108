package com.bytedance.android.livesdk.rank.presenter.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Counts down a fixed duration, calling onTick each second and onFinish once at the end. Both
 * callbacks run on the main thread.
 */
public abstract class CountdownTimer implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public boolean cancelled;
    public Handler handler;
    public long lastTickTime = -1;
    public long remainingMillis = -1;

    public CountdownTimer(long remainingMillis) {
        this.remainingMillis = remainingMillis;
        // The main looper keeps callbacks on the UI thread whichever thread builds the timer.
        handler = new Handler(Looper.getMainLooper());
        cancelled = false;
    }

    public abstract void onTick();

    public abstract void onFinish();

    /**
     * Cancel the scheduled countdown
     */
    public final void cancel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37278).isSupported) {
            return;
        }
        // Removing the pending callback and setting cancelled means a run already queued returns
        // early and never calls tick.
        handler.removeCallbacks(this);
        cancelled = true;
        lastTickTime = -1;
        remainingMillis = -1;
    }

    /**
     * One tick, if the countdown is over, then return true through this function
     */
    public final boolean tick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37277);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // lastTickTime == -1 means that the countdown has not started yet, then assign it to the current time,
        // and call it again next second
        if (lastTickTime == -1) {
            // The first call subtracts no time. It only records the start and schedules the next
            // check one second later.
            handler.postDelayed(this, 1000);
            lastTickTime = SystemClock.elapsedRealtime();
            return false;
        }

        long timeDiff = SystemClock.elapsedRealtime() - lastTickTime;
        // Subtracts the real elapsed time, so late callbacks do not stretch the countdown.
        remainingMillis -= timeDiff;
        lastTickTime = SystemClock.elapsedRealtime();

        // Time is left, schedule the next tick
        if (remainingMillis > 100) {
            // The next delay is one second less the last gap's lateness, capped by the time left. For
            // example, a 1000 gap with 600 left waits 600.
            handler.postDelayed(this, Math.min(1000 - (timeDiff - 1000), remainingMillis));
            return false;
        } else {
            onFinish();
            remainingMillis = 0;
        }

        return true;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37276).isSupported || cancelled) {
            return;
        }

        // onTick is skipped on the call that finishes, so onFinish is never followed by onTick.
        if (!tick()) {
            onTick();
        }
    }
}
