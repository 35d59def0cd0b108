/*
 * Reads Android system properties by reflection; getIntProperty parses the string that
 * getSystemProperty returns.
 */
package com.bytedance.android.live.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SystemPropertyUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static int getIntProperty(String str, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, 0}, null, patchRedirect, true, 8128);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // Whitespace is trimmed before parsing, so " 42 " gives 42, while an empty or
            // non-numeric value makes parseInt throw and gives 0.
            return Integer.parseInt(getSystemProperty(str).trim());
        } catch (NumberFormatException unused) {
            return 0;
        }
    }

    // Reads a system property through the hidden android.os.SystemProperties API
    public static String getSystemProperty(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, patchRedirect, true, 8129);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // The static get(String) is called reflectively, and any failure, such as a missing
            // class or method, returns an empty string instead of throwing.
            return (String) cls.getDeclaredMethod("get", String.class).invoke(cls, str);
        } catch (Exception unused) {
            return "";
        }
    }
}
