/*
 * Folds one object's hash into a running hash by multiplying by 37 and adding.
 */
package com.bytedance.android.live.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HashUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int combineHash(int hash, Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(hash), obj}, null, changeQuickRedirect, true, 14);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null object adds 0. For example, hash 2 with an object whose hashCode is 5 gives 2 *
        // 37 + 5 = 79, and int overflow wraps silently.
        int hashCode = obj != null ? obj.hashCode() : 0;
        return (hash * 37) + hashCode;
    }
}
