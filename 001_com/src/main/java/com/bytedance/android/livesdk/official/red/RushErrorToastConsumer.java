/*
 * Error callback for a LuckyBoxDialog request that logs the Throwable and shows it to the user
 * through ErrorHelper.showError, using the dialog's context. It leaves the dialog's views as they
 * are.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RushErrorToastConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LuckyBoxDialog dialog;

    RushErrorToastConsumer(LuckyBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36068).isSupported) {
            LuckyBoxDialog luckyBoxDialog = this.dialog;
            Throwable th = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{th}, luckyBoxDialog, LuckyBoxDialog.patchRedirect, false, 36078).isSupported) {
                LiveLogger.error("OfficialLuckyBoxRushDialog", th);
                // The message is built from the dialog's current context; unlike the status and
                // view error consumers, no loading or list view is reset here.
                ErrorHelper.showError(luckyBoxDialog.getContext(), th);
            }
        }
    }
}
