/*
 * Dismisses the given dialog unless the patch redirect reports the call as supported, and the
 * dialog passed in must be non-null.
 */
package com.bytedance.android.live.core.verify.utils;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismisser {
    public static ChangeQuickRedirect patchRedirect;

    static /* synthetic */ void dismissDialog(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, patchRedirect, true, 8418).isSupported) {
            return;
        }
        dialog.dismiss();
    }
}
