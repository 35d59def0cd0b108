/*
 * Holds only the Robust patch hook that PositionedDialog.dismiss checks.
 */
package com.bytedance.android.livesdk.common;

import com.meituan.robust.ChangeQuickRedirect;

public final class PositionedDialog$1 {
    public static ChangeQuickRedirect patchRedirect;
}
