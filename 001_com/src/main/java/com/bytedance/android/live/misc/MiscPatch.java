/*
 * Holds the redirect that gates the live SDK's launch init tasks.
 */
package com.bytedance.android.live.misc;

import com.meituan.robust.ChangeQuickRedirect;

public final class MiscPatch {
    public static ChangeQuickRedirect changeQuickRedirect;
}
