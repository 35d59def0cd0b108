/*
 * Holds the patch redirect that ScreenUtils checks before looking up the window service.
 */
package com.bytedance.android.livesdk.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class ScreenUtilsRedirect {
    public static ChangeQuickRedirect redirect;
}
