/*
 * Handles an error from a LuckyBoxDialog request in two stages. An HttpStatusException carrying
 * LuckyBoxDialog.RUSH_ERROR_STATUS_CODE first marks the box as rushed and shows it locked. Every
 * error, of any type or code, is then logged, and the dialog's status image is reset and made
 * clickable again.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.base.model.exception.HttpStatusException;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RushErrorStatusConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LuckyBoxDialog dialog;

    RushErrorStatusConsumer(LuckyBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36066).isSupported) {
            LuckyBoxDialog luckyBoxDialog = this.dialog;
            Throwable th = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{th}, luckyBoxDialog, LuckyBoxDialog.patchRedirect, false, 36082).isSupported) {
                if (th instanceof HttpStatusException) {
                    // Remember this box for the given status code and lock it
                    if (((HttpStatusException) th).statusCode == LuckyBoxDialog.RUSH_ERROR_STATUS_CODE) {
                        // The rushed flag is keyed by box id in the OFFICIAL_LUCKY_BOX_RUSHED map;
                        // any other status code or exception type stores nothing.
                        LivePluginProperties.OFFICIAL_LUCKY_BOX_RUSHED.getValue().put(luckyBoxDialog.config.box.boxId, Boolean.TRUE);
                        luckyBoxDialog.showBoxLocked();
                        // The box controller refresh runs only for this status code, after the box
                        // is shown locked.
                        luckyBoxDialog.dataHolder.getBoxController().refresh();
                    }
                }
                LiveLogger.error("OfficialLuckyBoxRushDialog", th);
                // This step runs whether or not the code matched: it hides the loading state and
                // makes the dialog the click listener again, so taps on the status image reach the
                // dialog's onClick.
                luckyBoxDialog.statusImage.setImageResource(2130844971);
                luckyBoxDialog.hideLoading();
                luckyBoxDialog.statusImage.setOnClickListener(luckyBoxDialog);
            }
        }
    }
}
