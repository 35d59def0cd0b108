/*
 * Bridge method that saves a string under a key in a named key-value store: the page passes key
 * and data, invoke writes them, and the call returns null.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.tools.kvstore.KeyValueStore;
import com.bytedance.android.tools.kvstore.KeyValueStoreFactory;
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class LocalDataMethod extends AbstractTypedJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The store is fetched once for each method instance, and the null check in invoke covers a
     * factory that returns null.
     */
    private KeyValueStore localStorage = KeyValueStoreFactory.get("webcast_jsb_local_data");

    @Override
    public final Object invoke(JSONObject params, BridgeContext bridgeContext) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, bridgeContext}, this, patchRedirect, false, 5983);
        if (result.isSupported) {
            return result.result;
        }
        // optString does not throw on a missing field, so a call that lacks key or data still
        // reaches put, with the getter's default string in its place.
        String key = params.optString("key");
        String data = params.optString("data");
        if (this.localStorage != null) {
            this.localStorage.put(key, data);
        }
        return null;
    }
}
