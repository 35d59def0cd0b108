/*
 * Holds nothing but one static ChangeQuickRedirect field and has no methods.
 */
package com.bytedance.android.live.base.sp;

import com.meituan.robust.ChangeQuickRedirect;

public final class SettingsPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
