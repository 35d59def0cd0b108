/*
 * Confirm-button handler for the floating-window permission dialog. It marks on the shared
 * strategy that permission was requested, starts the request for the strategy's activity, then
 * closes the dialog. When the strategy's PriorityTaskDispatcher still holds queued tasks, the
 * dismiss is posted one second later on the strategy's handler instead of running at once.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import android.content.DialogInterface;

import com.bytedance.android.live.broadcast.viewmodel.dialog.PriorityTaskDispatcher;
import com.bytedance.android.livesdk.floatwindow.FloatWindowManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final GameUiStrategy strategy;

    DialogConfirmClickListener(GameUiStrategy gameUiStrategy) {
        this.strategy = gameUiStrategy;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean hasPendingTasks = false;
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 964).isSupported) {
            GameUiStrategy strategy = this.strategy;
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, strategy, GameUiStrategy.patchRedirect, false, 1013).isSupported) {
                // Recorded on the shared strategy before the permission request is made.
                strategy.permissionRequested = true;
                FloatWindowManager.requestPermission(strategy.activity);
                PriorityTaskDispatcher dispatcher = strategy.dialogDispatcher;
                // Asks the dispatcher whether tasks are pending. A patch may answer; otherwise
                // tasks.size() > 0 decides. With no tasks queued, hasPendingTasks stays false and
                // the dialog closes right away.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], dispatcher, PriorityTaskDispatcher.patchRedirect, false, 4196);
                if (result.isSupported) {
                    hasPendingTasks = ((Boolean) result.result).booleanValue();
                } else if (dispatcher.tasks.size() > 0) {
                    hasPendingTasks = true;
                }
                // Other dialogs are still queued: let the permission flow start before dismissing.
                if (hasPendingTasks) {
                    // Example: with two tasks queued, a DismissDialogRunnable dismisses the dialog
                    // 1000 ms later. The return skips the immediate dismiss, so the dialog is
                    // dismissed only once.
                    strategy.handler.postDelayed(new DismissDialogRunnable(dialogInterface), 1000L);
                    return;
                }
                dialogInterface.dismiss();
            }
        }
    }
}
