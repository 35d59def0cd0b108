/*
 * Carries only the redirect field that ImageUrlCache's constructor passes to PatchProxy when
 * choosing its executor.
 */
package com.bytedance.android.live.core.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
