/*
 * Builds a flat string-to-string map of analytics parameters through chained calls on
 * ParamsBuilder. Values come in three ways: set directly, copied from another map, or looked up by
 * key on an EventNode through ParamLookup, which yields an empty string when the node or key is
 * absent. Each method first offers its call to PatchProxy and returns the patched result when one
 * is supported. Otherwise it edits the shared params map and returns the same builder, so calls
 * can be chained.
 */
package com.bytedance.android.livesdk.analytics;

import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public interface AnalyticsParams {

    public static final class ParamsBuilder {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Public and mutable, so callers read the finished map straight from here; a later put
         * with the same key overwrites the earlier value.
         */
        public Map<String, String> params = new HashMap<>();

        public static ParamsBuilder create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34634);
            if (result.isSupported) {
                return (ParamsBuilder) result.result;
            }
            return new ParamsBuilder();
        }

        private ParamsBuilder putFromSource(String key, EventNode source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, source}, this, quickRedirect, false, 34631);
            if (result.isSupported) {
                return (ParamsBuilder) result.result;
            }
            // A null source or a missing key still stores the key, with an empty string as its
            // value.
            this.params.put(key, ParamLookup.getStringParam(key, source));
            return this;
        }

        public final ParamsBuilder put(String key, String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, quickRedirect, false, 34629);
            if (result.isSupported) {
                return (ParamsBuilder) result.result;
            }
            this.params.put(key, value);
            return this;
        }

        public final ParamsBuilder putAll(Map<String, String> extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, this, quickRedirect, false, 34630);
            if (result.isSupported) {
                return (ParamsBuilder) result.result;
            }
            // A null or empty map leaves the builder unchanged; otherwise its entries overwrite
            // any equal keys already present.
            if (extra != null) {
                if (extra.isEmpty()) {
                    return this;
                }
                this.params.putAll(extra);
            }
            return this;
        }

        public final ParamsBuilder putKeysFromSource(EventNode source, String... keys) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source, keys}, this, quickRedirect, false, 34633);
            if (result.isSupported) {
                return (ParamsBuilder) result.result;
            } else if (keys.length <= 0) {
                return this;
            } else {
                // Each key is looked up on the same source in order; with keys room_id and
                // anchor_id on a node that has only room_id, params gets room_id mapped to its
                // value and anchor_id mapped to an empty string.
                for (String key : keys) {
                    putFromSource(key, source);
                }
                return this;
            }
        }

        public final ParamsBuilder putAdExtra(JSONObject object) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, quickRedirect, false, 34632);
            if (result.isSupported) {
                return (ParamsBuilder) result.result;
            } else if (object == null) {
                return this;
            } else {
                this.params.put("ad_extra_data", object.toString());
                return this;
            }
        }
    }
}
