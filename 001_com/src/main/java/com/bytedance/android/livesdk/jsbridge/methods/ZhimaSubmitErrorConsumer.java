/*
 * Rx error callback for the certification submit. It sends the page an "H5_zmCertStatus" event
 * with {"code": 0} and lets ErrorHelper report the error. It then calls finishVerify on the owning
 * ZhimaOpenMethod.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.text.TextUtils;

import com.bytedance.android.live.base.exception.CustomApiException;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.ies.web.jsbridge2.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZhimaSubmitErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ZhimaOpenMethod method;

    ZhimaSubmitErrorConsumer(ZhimaOpenMethod method) {
        this.method = method;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32174).isSupported) {
            return;
        }

        ZhimaOpenMethod method = this.method;
        Throwable throwable = (Throwable) object;
        if (!PatchProxy.proxy(new Object[]{throwable}, method, ZhimaOpenMethod.changeQuickRedirect, false, 32177).isSupported) {
            JSONObject res = new JSONObject();
            try {
                res.put("code", 0);
            } catch (JSONException ignored) {

            }

            // Without a bridge context, neither the event nor the error handling happens, but
            // finishVerify still runs.
            BridgeContext callContext = method.callContext;
            if (callContext != null) {
                callContext.sendJsEvent("H5_zmCertStatus", res);
                // For the youth_check and e_commerce_select scenes, a CustomApiException is
                // flagged with setBlockNotice before handleError runs, so that call sees the flag.
                if ((TextUtils.equals(method.scene, "youth_check") || TextUtils.equals(method.scene, "e_commerce_select")) && throwable instanceof CustomApiException) {
                    ((CustomApiException) throwable).setBlockNotice(true);
                }
                ErrorHelper.handleError(callContext.context, throwable);
            }
            method.finishVerify();
        }
    }
}
