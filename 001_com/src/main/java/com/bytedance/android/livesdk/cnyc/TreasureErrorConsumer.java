/*
 * Error handler for the treasure loading chain. It stops the countdown timer if one was started,
 * hides the banner's root view and calls finishTreasure on the dialog. Two dialog-side patch hooks
 * guard the work, one for the error callback and one for the teardown itself.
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
public final class TreasureErrorConsumer implements Consumer<Throwable> {

    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreasureDialog dialog;
    TreasureErrorConsumer(CNYCTreasureDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void accept(Throwable data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 26677).isSupported) {
            return;
        }
        CNYCTreasureDialog dialog = this.dialog;
        if (!PatchProxy.proxy(new Object[]{data}, dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26696).isSupported) {
            if (!PatchProxy.proxy(new Object[0], dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26697).isSupported) {
                // The countdown may not have started when the error arrives, so the timer is
                // disposed only when its disposable is non-null.
                if (dialog.timerDisposable != null) {
                    dialog.timerDisposable.dispose();
                }
                UIUtils.setViewVisibility(dialog.rootView, View.GONE);
                dialog.finishTreasure();
            }
        }
    }
}
