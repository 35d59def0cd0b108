/*
 * Feeds each integer emitted to it into LuckyBoxDialog.setProgress, and calls finishProgress when
 * a value equals zero.
 */
package com.bytedance.android.livesdk.official.red;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RushProgressConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LuckyBoxDialog dialog;

    RushProgressConsumer(LuckyBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36061).isSupported) {
            LuckyBoxDialog luckyBoxDialog = this.dialog;
            Integer num = (Integer) obj;
            if (!PatchProxy.proxy(new Object[]{num}, luckyBoxDialog, LuckyBoxDialog.patchRedirect, false, 36083).isSupported) {
                luckyBoxDialog.setProgress(num.intValue());
                // Only an exact 0 ends the progress, and setProgress still runs for that zero
                // first. A stream that skips zero, or goes below it, never triggers
                // finishProgress.
                if (num.intValue() == 0) {
                    luckyBoxDialog.finishProgress();
                }
            }
        }
    }
}
