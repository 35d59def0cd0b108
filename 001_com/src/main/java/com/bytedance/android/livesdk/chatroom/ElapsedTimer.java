/*
 * Measures one interval in milliseconds on the uptime clock. startTick records the start, and
 * takeElapsed returns the time since then and clears the start, so each start is read at most
 * once.
 */
package com.bytedance.android.livesdk.chatroom;

import android.os.SystemClock;

import com.bytedance.android.live.core.log2.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ElapsedTimer extends JsonUtils {
    public static ChangeQuickRedirect patchRedirect11;
    public long startTime;

    /** Starts timing now, on the uptime clock that takeElapsed reads. */
    public final void startTick() {
        this.startTime = SystemClock.uptimeMillis();
    }

    /**
     * Returns 0 when no start is pending, for example on a second call straight after a read or
     * before any startTick.
     */
    public final long takeElapsed() {
        long elapsed;
        // When a registered patch claims this call, its boxed Long is returned instead of running
        // the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect11, false, 17951);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (this.startTime > 0) {
            elapsed = SystemClock.uptimeMillis() - this.startTime;
        } else {
            elapsed = 0;
        }
        // Resetting here makes every later read return 0 until startTick runs again.
        this.startTime = 0;
        return elapsed;
    }
}
