/*
 * Null-safe emptiness test: true for a null list or one of size 0, otherwise false, unless
 * PatchProxy supplies the answer.
 */
package com.bytedance.android.live.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class ListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEmpty(List<?> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 8024);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return list == null || list.size() == 0;
    }
}
