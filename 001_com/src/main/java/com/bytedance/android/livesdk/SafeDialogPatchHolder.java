/*
 * Holds only the static patch redirect consulted by SafeDialog.dismiss.
 */
package com.bytedance.android.livesdk;

import com.meituan.robust.ChangeQuickRedirect;

public final class SafeDialogPatchHolder {
    public static ChangeQuickRedirect patchRedirect;
}
