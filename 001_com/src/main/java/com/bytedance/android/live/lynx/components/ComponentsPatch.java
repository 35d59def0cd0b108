/*
 * Holds one public static ChangeQuickRedirect field and no other members.
 */
package com.bytedance.android.live.lynx.components;

import com.meituan.robust.ChangeQuickRedirect;

public final class ComponentsPatch {
    public static ChangeQuickRedirect changeQuickRedirect;
}
