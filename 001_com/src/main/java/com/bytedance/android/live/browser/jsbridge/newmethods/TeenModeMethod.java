/*
 * Answers a JS bridge call with whether the host app currently asks for underage protection, as
 * {"is_teen_mode": true or false}. The flag is read from the host context service on each call, so
 * no value is kept between calls.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class TeenModeMethod extends AbstractTypedJsMethod<Object, JSONObject> {
  public static ChangeQuickRedirect redirect;

  public final JSONObject invoke(Object obj, BridgeContext bridgeContext) throws Exception {
    // A patch redirect that reports isSupported supplies the returned object instead of the host
    // lookup.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, bridgeContext}, this, redirect, false, 5910);
    if (proxyResult.isSupported) {
      return (JSONObject) proxyResult.result;
    }
    JSONObject result = new JSONObject();
    result.put("is_teen_mode", ServiceManager.getService(IHostContext.class).isNeedProtectUnderage());
    return result;
  }
}
