/*
 * Static helper that dismisses a dialog unless a patch handles the call; CommonVerifyFragment uses
 * it to close its loading dialog.
 */
package com.bytedance.android.live.wallet.fragment;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommonVerifyFragment$3 {
    public static ChangeQuickRedirect patchRedirect;

    static void dismissDialog(Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, null, patchRedirect, true, 16268).isSupported) {
            dialog.dismiss();
        }
    }
}
