/*
 * Parses decimal strings to int or long, returning 0 instead of throwing for null, non-numeric or
 * out-of-range input.
 */
package com.bytedance.android.livesdk.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NumberParser {
    public static ChangeQuickRedirect redirect;

    public static int toIntOrZero(String str) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38803);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Catching Throwable means a result of 0 can't be told apart from a failure: "0", "abc"
        // and "2147483648" (beyond int range) all yield 0.
        try {
            return Integer.parseInt(str);
        } catch (Throwable unused) {
            return 0;
        }
    }

    /**
     * parse and parseLong only delegate, so the patch check happens once, in toLongOrZero.
     */
    public static long parse(String str) {
        return toLongOrZero(str);
    }

    public static long parseLong(String str) {
        return toLongOrZero(str);
    }

    public static long toLongOrZero(String str) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38802);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        try {
            return Long.parseLong(str);
        } catch (Throwable unused) {
            return 0;
        }
    }
}
