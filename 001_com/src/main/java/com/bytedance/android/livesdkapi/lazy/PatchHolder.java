/*
 * Carries only a static changeQuickRedirect field and has no methods.
 */
package com.bytedance.android.livesdkapi.lazy;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
