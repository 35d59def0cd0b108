/*
 * Compares two cache keys after normalizing each one. An empty or null key counts as "-1", and a
 * key without an underscore gets a "_0" suffix.
 */
package com.bytedance.android.live.core.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CacheKeyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String normalizeKey(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 7981);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For example, null becomes "-1" and then "-1_0", and "123" becomes "123_0", while "123_4"
        // stays as it is. So isSameKey("123", "123_0") is true, but "123" and "123_1" differ.
        if (TextUtils.isEmpty(str)) {
            str = "-1";
        }
        return !str.contains("_") ? TextUtils.concat(new CharSequence[]{str, "_", "0"}).toString() : str;
    }

    public static boolean isSameKey(String firstKey, String secondKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{firstKey, secondKey}, null, changeQuickRedirect, true, 7980);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return TextUtils.equals(normalizeKey(firstKey), normalizeKey(secondKey));
    }
}
