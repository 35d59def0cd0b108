/*
 * Holds only a static Robust patch redirect field; no behavior.
 */
package com.bytedance.android.livesdk;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {
    public static ChangeQuickRedirect patchRedirect;
}
