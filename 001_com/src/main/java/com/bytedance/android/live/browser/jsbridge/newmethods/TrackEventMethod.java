/*
 * Bridge method that logs an analytics event through the host service. It reads eventName and an
 * optional params object from the page and turns each param into a string entry of a map. It then
 * adds three fixed entries and passes the map to HostService.logEvent.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.HostService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class TrackEventMethod extends AbstractTypedJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object invoke(JSONObject params, BridgeContext bridgeContext) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, bridgeContext}, this, patchRedirect, false, 5984);
        if (result.isSupported) {
            return result.result;
        }
        String value;
        String eventName = params.optString("eventName");
        JSONObject eventParams = params.optJSONObject("params");
        // A params value that is missing or not an object is replaced by an empty object, so the
        // event is still logged with only the fixed entries.
        if (eventParams == null) {
            eventParams = new JSONObject();
        }
        Iterator keys = eventParams.keys();
        HashMap hashMap = new HashMap();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // optString stores each value in string form, so the number 3 becomes "3" and a nested
            // object becomes its JSON text.
            value = eventParams.optString(key);
            // Removing each key once it has been read leaves eventParams empty when the loop ends.
            keys.remove();
            hashMap.put(key, value);
        }
        // These are put after the copy, so these three keys overwrite any page values with the
        // same names.
        hashMap.put("sdk_version", "1670");
        hashMap.put("_param_live_platform", "live");
        hashMap.put("room_orientation", EventTracker.roomOrientation);
        ServiceManager.getService(HostService.class).logEvent(eventName, hashMap);
        return null;
    }
}
