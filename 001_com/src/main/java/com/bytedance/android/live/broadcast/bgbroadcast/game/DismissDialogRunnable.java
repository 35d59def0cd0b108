/*
 * Holds one dialog and dismisses it when run. DialogConfirmClickListener posts it with a 1000 ms
 * delay while other tasks are queued.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final DialogInterface dialog;

    DismissDialogRunnable(DialogInterface dialogInterface) {
        this.dialog = dialogInterface;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 958).isSupported) {
            DialogInterface dialog = this.dialog;
            // This patch check uses GameUiStrategy's static redirect with a null target, so a
            // patch on the strategy can also take over this dismiss.
            if (!PatchProxy.proxy(new Object[]{dialog}, null, GameUiStrategy.patchRedirect, true, 995).isSupported) {
                dialog.dismiss();
            }
        }
    }
}
