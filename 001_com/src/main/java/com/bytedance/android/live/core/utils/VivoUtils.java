/*
 * Detects the device by reading the ro.vivo.os.version system property through reflection on the
 * first call, then caches the answer in a static Boolean for later calls.
 */
package com.bytedance.android.live.core.utils;

import android.os.Build;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public final class VivoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first isVivo call finishes. Access is not synchronized, so concurrent
     * first calls may each run the lookup, but they store the same value.
     */
    private static Boolean cachedResult;

    public static Boolean isVivo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8030);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (cachedResult != null) {
            return cachedResult;
        }
        boolean z = false;
        try {
            // Reads the vivo OS version system property through Build's hidden getString
            Method declaredMethod = Build.class.getDeclaredMethod("getString", new Class[]{String.class});
            declaredMethod.setAccessible(true);
            String str = (String) declaredMethod.invoke(null, new Object[]{"ro.vivo.os.version"});
            // True only for a non-empty value other than "unknown". An absent property, an empty
            // value or a reflection failure caught below leaves false, and that false is cached
            // too.
            if (!(str == null || StringUtils.isEmpty(str))) {
                if (!"unknown".equals(str)) {
                    z = true;
                }
            }
        } catch (Throwable unused) {
        }
        cachedResult = z;
        return cachedResult;
    }
}
