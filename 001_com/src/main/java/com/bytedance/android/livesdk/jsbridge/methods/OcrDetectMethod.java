/*
 * Bridges a page's OCR detection request to the host OCR SDK. invoke requires the OCR, user and
 * host-context services and a logged-in user. It then adds the app id and sec user id to the SDK's
 * host parameter map, installs the page's signature fields through OcrSecurityParams, and starts
 * detection. The answer arrives later on an OcrDetectCallback, which either passes the SDK's JSON
 * through or calls buildErrorResult, so the bridge call finishes asynchronously.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.browser.jsbridge.BridgeResultUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.ies.web.jsbridge2.AbstractJsMethod;
import com.bytedance.ies.web.jsbridge2.BridgeContext;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OcrDetectMethod extends AbstractJsMethod<OcrDetectMethod.OcrDetectParams, JSONObject> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Arguments mapped by Gson from the page. compressRatio is read from
     * compress_ratio_net_android and passed straight to doOCRDetect.
     */
    public static final class OcrDetectParams {
        @SerializedName("compress_ratio_net_android")
        public int compressRatio;
        @SerializedName("params")
        public OcrSecurityParams params;
        @SerializedName("type")
        public String type;
    }

    public final void onTerminate() {
    }

    /**
     * Package-private so OcrDetectCallback can build the error reply. For example, code -3 and
     * message "fail" give {"status_code":-3,"message":"fail"}. A JSONException keeps whatever
     * fields were already added.
     */
    JSONObject buildErrorResult(int code, String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, message}, this, patchRedirect, false, 32104);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status_code", code);
            result.put("message", message);
        } catch (JSONException ignored) {
        }
        return result;
    }

    public final void invoke(OcrDetectParams detectParams, BridgeContext bridgeContext) throws Exception {
        if (!PatchProxy.proxy(new Object[]{detectParams, bridgeContext}, this, patchRedirect, false, 32103).isSupported) {
            IHostOCRApiProxy ocrApi = ServiceManager.getService(IHostOCRApiProxy.class);
            UserHostService userHostService = ServiceManager.getService(UserHostService.class);
            IHostContext hostContext = ServiceManager.getService(IHostContext.class);
            // Any missing service or a logged-out user ends the call with -1000 before any SDK
            // state is touched.
            if (ocrApi == null || userHostService == null || hostContext == null || !userHostService.user().isLogin()) {
                finishWithResult(BridgeResultUtils.errorResult(-1000, "ocr service proxy is unavaliable"));
                return;
            }
            // The map comes from the SDK, is amended here, and is handed back through setUsrInfo.
            // The current user id is converted to its sec user id first.
            HashMap hostParamMap = ocrApi.getHostParamMap();
            hostParamMap.put("merchant_app_id", String.valueOf(hostContext.appId()));
            hostParamMap.put("sec_user_id", userHostService.user().getSecUserId(userHostService.user().getCurrentUserId()));
            ocrApi.setUsrInfo(hostParamMap);
            // detectParams.params must be non-null, because buildSignatureMap reads its fields
            // directly.
            ocrApi.setSecurityInfo(OcrSecurityParams.buildSignatureMap(detectParams.params));
            ocrApi.doOCRDetect(bridgeContext.context, detectParams.type, detectParams.compressRatio, new OcrDetectCallback(this));
        }
    }
}
