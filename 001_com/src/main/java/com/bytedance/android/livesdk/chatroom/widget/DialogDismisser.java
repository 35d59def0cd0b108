/*
 * Static helper that dismisses the given dialog unless the PatchProxy check handles the call
 * first.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismisser {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Dismisses the given dialog.
     *
     * @param dialog the dialog.
     */
    static void dismissSafely(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeRedirect, true, 26230).isSupported) {
            return;
        }
        // The caller must pass a non-null dialog, because it is dereferenced here without a check.
        dialog.dismiss();
    }
}
