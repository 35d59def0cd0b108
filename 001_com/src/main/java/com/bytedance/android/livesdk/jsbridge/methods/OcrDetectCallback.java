/*
 * Receives the host OCR SDK's detection outcome and finishes the bridge call on the
 * OcrDetectMethod that started it. A non-null result JSON goes to the page unchanged. A null one
 * is replaced by a status_code/message object built from code and message. httpResultCode is not
 * used on either path.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class OcrDetectCallback implements IHostOCRApiProxy.OcrCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final OcrDetectMethod parent;

    OcrDetectCallback(OcrDetectMethod ocrDetectMethod) {
        this.parent = ocrDetectMethod;
    }

    @Override
    public final void onOcrResult(int code, int httpResultCode, String message, JSONObject result) {
        if (!PatchProxy.proxy(new Object[]{code, httpResultCode, message, result}, this, patchRedirect, false, 32101).isSupported) {
            OcrDetectMethod ocrDetectMethod = this.parent;
            // This second check uses the parent method's redirect, so a patch on OcrDetectMethod
            // can also take over this result handling.
            if (!PatchProxy.proxy(new Object[]{code, httpResultCode, message, result}, ocrDetectMethod, OcrDetectMethod.patchRedirect, false, 32102).isSupported) {
                if (result == null) {
                    ocrDetectMethod.finishWithResult(ocrDetectMethod.buildErrorResult(code, message));
                } else {
                    ocrDetectMethod.finishWithResult(result);
                }
            }
        }
    }
}
