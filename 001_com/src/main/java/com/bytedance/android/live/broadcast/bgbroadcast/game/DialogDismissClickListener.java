/*
 * Negative-button handler for the strategy's dialog: it closes the dialog, then tells the strategy
 * the dialog was cancelled and has the strategy clean up.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final GameUiStrategy strategy;

    DialogDismissClickListener(GameUiStrategy gameUiStrategy) {
        this.strategy = gameUiStrategy;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 965).isSupported) {
            GameUiStrategy strategy = this.strategy;
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, strategy, GameUiStrategy.patchRedirect, false, 1039).isSupported) {
                // The dialog is closed first; then onDialogCancel and cleanUp run on the shared
                // strategy, in that order.
                dialogInterface.dismiss();
                strategy.onDialogCancel();
                strategy.cleanUp();
            }
        }
    }
}
