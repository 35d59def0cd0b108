/*
 * Holds only the Robust patch hook that ViewModule.release checks per dialog.
 */
package com.bytedance.android.livesdk.common;

import com.meituan.robust.ChangeQuickRedirect;

public final class ViewModule$1 {
    public static ChangeQuickRedirect patchRedirect;
}
