/*
 * Holds only the patch slot that getRealDisplayMetrics consults before calling getSystemService.
 */
package com.bytedance.android.live.core.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class ResourceUtils$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
