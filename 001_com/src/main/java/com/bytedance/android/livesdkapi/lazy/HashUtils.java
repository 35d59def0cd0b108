/*
 * Folds one object's hash into a running hash, unless PatchProxy supplies the result.
 */
package com.bytedance.android.livesdkapi.lazy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HashUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static int combineHash(final int start, final Object item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{start, item}, null, changeQuickRedirect, true, 40800);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: start 17 and an item hashing to 5 give 634. A null item adds 0, and overflow
        // wraps as int arithmetic.
        return 37 * start + (item != null ? item.hashCode() : 0);
    }
}
