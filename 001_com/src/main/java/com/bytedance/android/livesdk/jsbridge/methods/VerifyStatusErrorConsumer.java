/*
 * Error handler for the non-recharge polling query that OcrVerifyMethod.pollVerifyStatus starts.
 * The raw argument is cast to Throwable, and any failure finishes the bridge call with the -1000
 * unavailable error instead of the error's own details.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.browser.jsbridge.BridgeResultUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class VerifyStatusErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final OcrVerifyMethod host;

    VerifyStatusErrorConsumer(OcrVerifyMethod ocrVerifyMethod) {
        this.host = ocrVerifyMethod;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 32090).isSupported) {
            OcrVerifyMethod ocrVerifyMethod = this.host;
            Throwable throwable = (Throwable) obj;
            // Checked against OcrVerifyMethod's redirect, so a patch there can replace this error
            // handling.
            if (!PatchProxy.proxy(new Object[]{throwable}, ocrVerifyMethod, OcrVerifyMethod.patchRedirect, false, 32098).isSupported) {
                ocrVerifyMethod.finishWithResult(BridgeResultUtils.errorResult(-1000, "ocr service proxy is unavaliable"));
            }
        }
    }
}
