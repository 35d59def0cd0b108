package com.bytedance.android.livesdk.schema;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the patch redirect used around dismissing the withdraw loading dialog.
 */
public final class DialogDismissProxy {
    public static ChangeQuickRedirect patchRedirect;
}
