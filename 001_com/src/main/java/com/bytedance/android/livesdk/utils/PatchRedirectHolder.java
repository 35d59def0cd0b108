/*
 * Holds a single static Robust redirect slot and has no other members.
 */
package com.bytedance.android.livesdk.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRedirectHolder {
    public static ChangeQuickRedirect patchRedirect;
}
