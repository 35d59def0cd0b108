/*
 * Declares only a static ChangeQuickRedirect field and no methods.
 */
package com.bytedance.android.livesdk.gift.platform.core.event;

import com.meituan.robust.ChangeQuickRedirect;

public final class TextEllipsisUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
