/*
 * Holds one public static ChangeQuickRedirect field and no other members.
 */
package com.bytedance.android.live.lynx.config;

import com.meituan.robust.ChangeQuickRedirect;

public final class LynxConfigPatch {
    public static ChangeQuickRedirect changeQuickRedirect;
}
