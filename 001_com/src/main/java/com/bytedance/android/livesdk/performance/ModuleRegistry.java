/*
 * Holds named module records in a map keyed by string and turns each record into text or JSON. A
 * ModuleInfo keeps a name and a map of string extras. toJson writes an active flag of 1 and then
 * every extra.
 */
package com.bytedance.android.livesdk.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ModuleRegistry {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Putting a second record under an existing key replaces the first.
     */
    HashMap<String, ModuleInfo> modules = new HashMap<>();

    public static final class ModuleInfo {
        public static ChangeQuickRedirect patchRedirect;
        public String name;
        public Map<String, String> extras;

        public ModuleInfo(String name, Map<String, String> extras) {
            this.name = name;
            this.extras = extras;
        }

        @Override
        public final String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36292);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return "Module: " + name + " : " + extras.toString();
        }

        public final JSONObject toJson() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36293);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
            JSONObject jSONObject = new JSONObject();
            // If a put throws, the remaining extras are skipped and the partly filled object is
            // still returned.
            try {
                jSONObject.put("active", 1);
                if (extras != null && extras.size() > 0) {
                    // Extras are written after active, so an extra with the key active replaces
                    // the 1.
                    for (Map.Entry<String, String> entry : extras.entrySet()) {
                        jSONObject.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (Exception e) {
            }
            return jSONObject;
        }
    }
}
