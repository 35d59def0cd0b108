/*
 * Collects event fields into two JSON objects, one for float values and one for everything else,
 * then hands both to EventReporter with a category and index on send. Puts chain by returning the
 * builder. A JSONException from a put is swallowed, so that key is simply absent from the event.
 */
package com.bytedance.android.livesdk.analytics;

import com.bytedance.android.live.core.log2.EventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventBuilder {
    public static ChangeQuickRedirect quickRedirect;
    private JSONObject floatParams = new JSONObject();
    private JSONObject objectParams = new JSONObject();

    public final EventBuilder putFloat(String key, float value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Float(value)}, this, quickRedirect, false, 34664);
        if (result.isSupported) {
            return (EventBuilder) result.result;
        }
        try {
            // The float is widened to double because JSONObject stores numbers as double; a NaN or
            // infinite value makes put throw, and the key is dropped.
            this.floatParams.put(key, (double) value);
        } catch (JSONException e) {
        }
        return this;
    }

    public final EventBuilder putObject(String key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, quickRedirect, false, 34662);
        if (result.isSupported) {
            return (EventBuilder) result.result;
        }
        try {
            this.objectParams.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public final EventBuilder setExtras(JSONObject extras) {
        // Replaces the object map outright, so keys put earlier through putObject are lost, and
        // later putObject calls write into the passed object itself.
        this.objectParams = extras;
        return this;
    }

    public final void send(String category, int index) {
        if (PatchProxy.proxy(new Object[]{category, Integer.valueOf(index)}, this, quickRedirect, false, 34659).isSupported) {
            return;
        }
        EventReporter.report(category, index, this.floatParams, this.objectParams);
    }
}
