/*
 * Carries only the redirect that ShowKeyboardTask passes to PatchProxy before its system service
 * lookup.
 */
package com.bytedance.android.live.core.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class SystemServiceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
