/*
 * Runs face-liveness verification for a page and reports the server-side verification state back
 * to it. invoke validates services and login, stores the params and bridge context, configures the
 * host OCR SDK, and starts liveness with this object as the callback. onLivenessResult records the
 * order number and code, then either asks the SDK to confirm the certificate (answered through
 * onOcrResult) or goes straight to pollVerifyStatus. Polling queries the verify API on an IO
 * thread and finishes the call from one of four consumer classes on the main thread. onTerminate
 * drops the SDK and params and disposes pending queries.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.browser.jsbridge.BridgeResultUtils;
import com.bytedance.android.live.core.utils.ThemeUtils;
import com.bytedance.android.live.core.verify.api.IOcrVerifyApi;
import com.bytedance.android.live.core.verify.api.VerifyResponBean;
import com.bytedance.android.live.network.ApiServiceProvider;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OcrVerifyMethod extends AbstractJsMethod<OcrVerifyMethod.OcrVerifyParams, JSONObject> implements IHostOCRApiProxy.LivenessCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the polling subscriptions so onTerminate can dispose them when the page goes away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private BridgeContext mCallback;
    private IHostOCRApiProxy mOcrApi;
    /**
     * Starts empty and is overwritten with each liveness callback's orderNo before the poll sends
     * it.
     */
    private String mOrderNo = "";
    private OcrVerifyParams mVerifyParams;
    /**
     * Package-private so the success consumers can copy the liveness code into their reply. Set
     * from each liveness callback and reset to 0 in invoke.
     */
    int statusCode = 0;

    public OcrVerifyMethod() {
    }

    /**
     * Static helper for the success consumers. A null bean yields an empty object rather than
     * null, so the reply's data field is still filled.
     */
    static JSONObject verifyResponseToJson(VerifyResponBean verifyResponBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{verifyResponBean}, null, patchRedirect, true, 32092);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject result = new JSONObject();
        if (verifyResponBean != null) {
            try {
                result.put("is_verified", verifyResponBean.isVerified);
                result.put("use_manual_verify", verifyResponBean.useManualVerify);
                result.put("prompts_type", verifyResponBean.promptsType);
                result.put("sdk_verified", verifyResponBean.sdkVerified);
            } catch (JSONException ignored) {
            }
        }
        return result;
    }

    /**
     * Without stored params the call ends with -1000. When enterFrom is "recharge", the
     * three-argument query and the polling consumers are used; any other value, including null,
     * uses the two-argument query and the status consumers. Both subscribe on Schedulers.io and
     * observe on the main thread.
     */
    private void pollVerifyStatus() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32094).isSupported) {
            if (this.mVerifyParams == null) {
                finishWithResult(BridgeResultUtils.errorResult(-1000, "ocr service proxy is unavaliable"));
            } else {
                if ("recharge".equals(this.mVerifyParams.enterFrom)) {
                    Disposable disposable = ApiServiceProvider.getInstance().getService(IOcrVerifyApi.class).queryPollingStatus("byte", this.mOrderNo, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VerifyPollingSuccessConsumer(this), new VerifyPollingErrorConsumer(this));
                    this.disposables.add(disposable);
                } else {
                    Disposable disposable = ApiServiceProvider.getInstance().getService(IOcrVerifyApi.class).queryPollingStatus("byte", this.mOrderNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VerifyStatusSuccessConsumer(this), new VerifyStatusErrorConsumer(this));
                    this.disposables.add(disposable);
                }
            }
        }
    }

    public final void onLivenessResult(int code, int httpResultCode, String message, String orderNo, String imageEnv, int remainedTimes) {
        if (!PatchProxy.proxy(new Object[]{code, httpResultCode, message, orderNo, imageEnv, remainedTimes}, this, patchRedirect, false, 32096).isSupported) {
            JSONObject result = new JSONObject();
            JSONObject data = new JSONObject();
            try {
                result.put("status_code", code);
                result.put("http_result_code", httpResultCode);
                data.put("req_order_no", orderNo);
                data.put("image_env", imageEnv);
                data.put("remained_times", remainedTimes);
                result.put("data", data);
            } catch (JSONException ignored) {
            }
            // orderNo and code are stored before branching, so the later poll queries this order
            // and the reply carries this code.
            this.mOrderNo = orderNo;
            this.statusCode = code;
            // A nonzero code skips confirmation and polls at once. For example, code 2 leads to a
            // poll whose reply carries status_code 2.
            if (code != 0) {
                pollVerifyStatus();
                return;
            }
            // Confirmation runs only when params exist, ask for submission, and the bridge context
            // is set. Its outcome comes back through onOcrResult, which then polls.
            if (!(this.mVerifyParams == null || !this.mVerifyParams.params.isSubmit || this.mCallback == null)) {
                this.mOcrApi.doLiveCertConfirm(this.mCallback.context, orderNo, this);
            } else {
                pollVerifyStatus();
            }
        }
    }

    /**
     * Ignores its arguments and polls, so the page receives the server's verification state rather
     * than the SDK's own result.
     */
    public final void onOcrResult(int code, int httpResultCode, String message, JSONObject result) {
        if (!PatchProxy.proxy(new Object[]{code, httpResultCode, message, result}, this, patchRedirect, false, 32099).isSupported) {
            pollVerifyStatus();
        }
    }

    public final void invoke(OcrVerifyParams verifyParams, BridgeContext bridgeContext) throws Exception {
        if (!PatchProxy.proxy(new Object[]{verifyParams, bridgeContext}, this, patchRedirect, false, 32093).isSupported) {
            this.mOcrApi = ServiceManager.getService(IHostOCRApiProxy.class);
            UserHostService userHostService = ServiceManager.getService(UserHostService.class);
            IHostContext hostContext = ServiceManager.getService(IHostContext.class);
            // Same availability check as in OcrDetectMethod; nothing is stored when it fails.
            if (this.mOcrApi == null || userHostService == null || hostContext == null || !userHostService.user().isLogin()) {
                finishWithResult(BridgeResultUtils.errorResult(-1000, "ocr service proxy is unavaliable"));
                return;
            }
            // Params and bridge context are kept because the liveness and confirm callbacks run
            // after invoke returns.
            this.mVerifyParams = verifyParams;
            this.mCallback = bridgeContext;
            // The page's identity code and name join the app id and sec user id in the SDK's host
            // map.
            HashMap hostParamMap = this.mOcrApi.getHostParamMap();
            hostParamMap.put("merchant_app_id", String.valueOf(hostContext.appId()));
            hostParamMap.put("identity_code", verifyParams.identityCode);
            hostParamMap.put("identity_name", verifyParams.identityName);
            hostParamMap.put("sec_user_id", userHostService.user().getSecUserId(userHostService.user().getCurrentUserId()));
            // Theme, user info and signature fields are all set before startFaceLiveness begins
            // the flow.
            this.mOcrApi.setTheme(ThemeUtils.getCurrentTheme());
            this.mOcrApi.setUsrInfo(hostParamMap);
            this.mOcrApi.setSecurityInfo(OcrSecurityParams.buildSignatureMap(verifyParams.params));
            this.mOcrApi.startFaceLiveness(bridgeContext.context, verifyParams.enterFrom, this);
            this.statusCode = 0;
        }
    }

    /**
     * Clearing disposables cancels in-flight polls. mCallback is left in place.
     */
    public final void onTerminate() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32091).isSupported) {
            this.mOcrApi = null;
            this.mVerifyParams = null;
            this.disposables.clear();
        }
    }

    /**
     * Arguments mapped by Gson from the page. enterFrom picks the polling variant and is passed to
     * startFaceLiveness, and params supplies the signature fields and isSubmit.
     */
    public static final class OcrVerifyParams {
        @SerializedName("identity_code")
        public String identityCode;
        @SerializedName("identity_name")
        public String identityName;
        @SerializedName("enter_from")
        public String enterFrom;
        @SerializedName("params")
        public OcrSecurityParams params;
    }
}
