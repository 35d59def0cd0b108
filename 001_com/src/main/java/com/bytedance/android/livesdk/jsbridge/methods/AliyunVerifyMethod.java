/*
 * Implements a bridge call that gathers device-verification data from the host's Aliyun verify
 * proxy and returns it to the page in a single result. invoke checks availability through
 * VerifyUtils first, then installs the proxy with the page context before reading meta info and
 * the session. The call finishes with either a -1000 error or a status_code 0 object holding both
 * values.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.browser.jsbridge.BridgeResultUtils;
import com.bytedance.android.live.core.verify.utils.VerifyUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostAliYunVerifyProxy;
import com.bytedance.ies.web.jsbridge2.AbstractJsMethod;
import com.bytedance.ies.web.jsbridge2.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class AliyunVerifyMethod extends AbstractJsMethod<Object, JSONObject> {
    /**
     * Set by the Robust hot-patch runtime. When a redirect reports isSupported, the patched code
     * replaces the method body and the code below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    public final void onTerminate() {
    }

    public final void invoke(Object params, BridgeContext bridgeContext) throws Exception {
        if (PatchProxy.proxy(new Object[]{params, bridgeContext}, this, patchRedirect, false, 31993).isSupported) {
            return;
        }
        if (VerifyUtils.isUnavailable()) {
            finishWithResult(BridgeResultUtils.errorResult(-1000, "aliyun service proxy is unavaliable"));
            return;
        }
        IHostAliYunVerifyProxy proxy = ServiceManager.getService(IHostAliYunVerifyProxy.class);
        // The proxy is installed with the page context before getMetaInfos and getSession read
        // from that same context.
        proxy.install(bridgeContext.context);
        String metaInfos = proxy.getMetaInfos(bridgeContext.context);
        JSONObject session = proxy.getSession(bridgeContext.context);
        JSONObject result = new JSONObject();
        // status_code 0 marks success. The session JSON is stored under device_token, and the meta
        // info string under meta_info.
        result.put("status_code", 0);
        result.put("meta_info", metaInfos);
        result.put("device_token", session);
        finishWithResult(result);
    }
}
