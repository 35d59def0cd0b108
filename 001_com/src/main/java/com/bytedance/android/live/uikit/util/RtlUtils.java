/*
 * Decides whether a context should be laid out right-to-left. A null context, or API level 16 and
 * below, always counts as left-to-right.
 */
package com.bytedance.android.live.uikit.util;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RtlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isRtl(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, redirect, true, 15808);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                return false;
            }
            // An Arabic locale counts as RTL without consulting the configuration's layout
            // direction.
            if (context.getResources().getConfiguration().locale.getLanguage().equals("ar")) {
                return true;
            }
            // 1 is View.LAYOUT_DIRECTION_RTL, which covers right-to-left locales other than
            // Arabic.
            if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
                return true;
            }
            return false;
        }
    }
}
