/*
 * Click listener for the login dialog's cancel button: it dismisses the dialog and then calls the
 * wrapped cancel listener, so tapping the button reports the same callback as cancelling the
 * dialog.
 */
package com.bytedance.android.livesdk.user;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DialogInterface.OnCancelListener cancelListener;

    DialogCancelClickListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A supported patch replaces the whole click handling, including the dismiss.
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, 38467).isSupported) {
            return;
        }
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        // 关闭弹窗后通知取消回调
        if (!PatchProxy.proxy(new Object[]{cancelListener, dialog, Integer.valueOf(which)}, null, UserCenterImpl.patchRedirect, true, 38519).isSupported) {
            dialog.dismiss();
            // A null cancel listener is allowed; the dialog is then only dismissed.
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }
        }
    }
}
