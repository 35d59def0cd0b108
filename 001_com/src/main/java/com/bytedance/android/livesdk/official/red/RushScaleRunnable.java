/*
 * Runnable that shrinks a LuckyBoxDialog's progress view to 64% of its size on both axes, scaling
 * about the view's pivot.
 */
package com.bytedance.android.livesdk.official.red;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RushScaleRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LuckyBoxDialog dialog;

    RushScaleRunnable(LuckyBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36060).isSupported) {
            LuckyBoxDialog luckyBoxDialog = this.dialog;
            if (!PatchProxy.proxy(new Object[0], luckyBoxDialog, LuckyBoxDialog.patchRedirect, false, 36094).isSupported) {
                // The same 0.64 is applied to X and Y, so the view keeps its aspect ratio. Running
                // the runnable again sets the same absolute scale rather than compounding it.
                luckyBoxDialog.progressView.setScaleX(0.64f);
                luckyBoxDialog.progressView.setScaleY(0.64f);
            }
        }
    }
}
