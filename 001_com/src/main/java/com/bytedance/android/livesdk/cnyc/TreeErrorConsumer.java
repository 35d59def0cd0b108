/*
 * Error handler for the tree dialog's loading chain. It disposes the countdown if one exists,
 * hides the banner view and calls finishTree. Two dialog patch hooks wrap the steps: the outer one
 * for the error callback and the inner one for the teardown.
 */
package com.bytedance.android.livesdk.cnyc;

import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 加载失败时停止倒计时、隐藏横幅并结束流程
 */
public final class TreeErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreeDialog dialog;
    TreeErrorConsumer(CNYCTreeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void accept(Throwable data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 26718).isSupported) {
            return;
        }
        CNYCTreeDialog dialog = this.dialog;
        if (!PatchProxy.proxy(new Object[]{data}, dialog, CNYCTreeDialog.patchRedirect, false, 26743).isSupported) {
            if (!PatchProxy.proxy(new Object[0], dialog, CNYCTreeDialog.patchRedirect, false, 26736).isSupported) {
                // The countdown may not have started when the error arrives, so disposal runs only
                // on a non-null disposable.
                if (dialog.countdownDisposable != null) {
                    dialog.countdownDisposable.dispose();
                }
                UIUtils.setViewVisibility(dialog.bannerView, View.GONE);
                dialog.finishTree();
            }
        }
    }
}
