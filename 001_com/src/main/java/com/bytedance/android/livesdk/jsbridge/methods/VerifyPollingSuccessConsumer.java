/*
 * Success handler for the recharge-variant polling query from OcrVerifyMethod.pollVerifyStatus,
 * run on the main thread. It finishes the bridge call with status_code set to the code saved from
 * the liveness callback, and data converted from the response by verifyResponseToJson.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.core.verify.api.VerifyResponBean;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class VerifyPollingSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final OcrVerifyMethod host;

    VerifyPollingSuccessConsumer(OcrVerifyMethod ocrVerifyMethod) {
        this.host = ocrVerifyMethod;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 32087).isSupported) {
            OcrVerifyMethod ocrVerifyMethod = this.host;
            ApiResponse2 response = (ApiResponse2) obj;
            // The patch check uses OcrVerifyMethod's redirect, so a patch on the host method can
            // take over building this reply.
            if (!PatchProxy.proxy(new Object[]{response}, ocrVerifyMethod, OcrVerifyMethod.patchRedirect, false, 32095).isSupported) {
                JSONObject result = new JSONObject();
                result.put("status_code", ocrVerifyMethod.statusCode);
                // response.data is cast to VerifyResponBean. A null bean gives an empty data
                // object, e.g. {"status_code":0,"data":{}}.
                result.put("data", OcrVerifyMethod.verifyResponseToJson((VerifyResponBean) response.data));
                ocrVerifyMethod.finishWithResult(result);
            }
        }
    }
}
