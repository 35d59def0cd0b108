/*
 * Decides whether a click is far enough from the previous one, keeping one process-wide timestamp
 * in lastClickTime.
 */
package com.bytedance.android.live.core.utils;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ClickDebouncer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long lastClickTime;

    public static boolean isOutsideDebounceWindow() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 8050);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        long previousTime = lastClickTime;
        // The timestamp is updated on every call, even a rejected one, so a burst of rapid clicks
        // keeps extending the blocked window. Example: calls at 1000, 1400 and 1950 ms give true,
        // then false (400 ms gap), then true (550 ms gap).
        lastClickTime = uptimeMillis;
        return uptimeMillis - previousTime > 500;
    }
}
