/*
 * Narrows a long to an int, throwing ArithmeticException when the value does not fit.
 */
package com.ss.android.ugc.aweme.im.sdk.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LongToIntConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int toIntExact(long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(value)}, null, changeQuickRedirect, true, 125779);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int i = (int) value;
        // The cast keeps the low 32 bits: 42L round-trips to 42, while 2147483648L becomes
        // -2147483648, fails the compare and throws.
        if (i == value) {
            return i;
        }
        throw new ArithmeticException("integer overflow");
    }
}
