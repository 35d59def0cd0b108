/*
 * Runs each time the strategy's dialog is dismissed, whichever path closed it, and tells the
 * strategy's PriorityTaskDispatcher to move to its next task.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    private final GameUiStrategy strategy;

    DialogDismissListener(GameUiStrategy gameUiStrategy) {
        this.strategy = gameUiStrategy;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 966).isSupported) {
            GameUiStrategy strategy = this.strategy;
            if (!PatchProxy.proxy(new Object[]{dialogInterface}, strategy, GameUiStrategy.patchRedirect, false, 1036).isSupported) {
                // Each dismissal advances the dispatcher by exactly one step through dispatchNext.
                strategy.dialogDispatcher.dispatchNext();
            }
        }
    }
}
