/*
 * Bridge method that logs a labelled event through a service found with ServiceManager. It reads
 * eventName, labelName and an optional params object, turns params into a string map, and calls
 * logEvent with true as its first argument. The call then returns null.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.service.DouPlusService;
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class TrackLabelEventMethod extends AbstractTypedJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object invoke(JSONObject params, BridgeContext bridgeContext) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, bridgeContext}, this, patchRedirect, false, 5985);
        if (result.isSupported) {
            return result.result;
        }
        String value;
        String eventName = params.optString("eventName");
        String labelName = params.optString("labelName");
        JSONObject eventParams = params.optJSONObject("params");
        // Missing params falls back to an empty object, so the event is logged with an empty map.
        if (eventParams == null) {
            eventParams = new JSONObject();
        }
        HashMap hashMap = new HashMap();
        Iterator keys = eventParams.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // Each value is stored in the string form optString gives, and removing each key
            // leaves eventParams empty after the loop.
            value = eventParams.optString(key);
            keys.remove();
            hashMap.put(key, value);
        }
        // No fixed entries are added here, so the map holds only the keys the page sent.
        ServiceManager.getService(DouPlusService.class).logEvent(true, eventName, labelName, hashMap);
        return null;
    }
}
