/*
 * Answers a JS bridge call with the host's tokens for one fixed URL, wrapped as {"token": {...}}.
 * The host platform service supplies a map, and its entries are copied key by key into a nested
 * JSON object.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.HostPlatformInfo;
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class GetTokenMethod extends AbstractTypedJsMethod<Object, JSONObject> {
  public static ChangeQuickRedirect redirect;

  public final JSONObject invoke(Object obj, BridgeContext bridgeContext) throws Exception {
    // An installed patch redirect may take over the call. When it reports isSupported, its result
    // is returned and the body below is skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, bridgeContext}, this, redirect, false, 5899);
    if (proxyResult.isSupported) {
      return (JSONObject) proxyResult.result;
    }
    JSONObject result = new JSONObject();
    JSONObject tokens = new JSONObject();
    Map tokenMap = ServiceManager.getService(HostPlatformInfo.class).getTokens("https://api.example");
    // With no map, the caller gets an empty object with no "token" key, while an empty map yields
    // {"token": {}}.
    if (tokenMap == null) {
      return result;
    }
    for (Map.Entry entry : (Set<Map.Entry>) tokenMap.entrySet()) {
      // Each key is cast to String, so a non-String key throws ClassCastException out of invoke.
      tokens.put((String) entry.getKey(), entry.getValue());
    }
    result.put("token", tokens);
    return result;
  }
}
