/*
 * Error callback that switches a LuckyBoxDialog's list area to its error state. After logging the
 * Throwable it hides the loading and list views and shows the error view. RushListConsumer toggles
 * the same three views the other way when a response arrives.
 */
package com.bytedance.android.livesdk.official.red;

import android.view.View;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RushErrorViewConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LuckyBoxDialog dialog;

    RushErrorViewConsumer(LuckyBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36064).isSupported) {
            LuckyBoxDialog luckyBoxDialog = this.dialog;
            Throwable th = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{th}, luckyBoxDialog, LuckyBoxDialog.patchRedirect, false, 36092).isSupported) {
                LiveLogger.error("OfficialLuckyBoxRushDialog", th);
                // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
                luckyBoxDialog.loadingView.setVisibility(View.INVISIBLE);
                luckyBoxDialog.listView.setVisibility(View.INVISIBLE);
                luckyBoxDialog.errorView.setVisibility(View.VISIBLE);
                // Taps on the error view go to the dialog's own click handler.
                luckyBoxDialog.errorView.setOnClickListener(luckyBoxDialog);
            }
        }
    }
}
