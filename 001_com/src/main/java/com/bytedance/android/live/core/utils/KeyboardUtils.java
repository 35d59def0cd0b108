/*
 * Declares only the PatchProxy redirect field and no methods.
 */
package com.bytedance.android.live.core.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class KeyboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
