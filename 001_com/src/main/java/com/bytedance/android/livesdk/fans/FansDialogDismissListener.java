/*
 * Ties a fans club dialog's dismissal back to the service that showed it. Each dismiss lowers the
 * shared dialog manager's count and drops the service's reference to the dialog fragment.
 */
package com.bytedance.android.livesdk.fans;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.DialogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FansDialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;

    final FansService fansService;

    FansDialogDismissListener(FansService fansService) {
        this.fansService = fansService;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A supported patch redirect skips both steps.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 27358).isSupported) {
            return;
        }
        DialogManager.getInstance().decrement();
        fansService.mFansClubDialogFragment = null;
    }
}
