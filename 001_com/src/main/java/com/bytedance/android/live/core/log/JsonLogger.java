/*
 * Gives subclasses a logger that turns a tag plus a map, a JSON object or a plain string into one
 * log line and hands it to LiveLogger at the matching level. Map data is first copied into a
 * JSONObject by toJsonObject; buildLogMessage then wraps the tag, the subclass's getParams result
 * and the data into one JSON string. Every public method drops the call when the tag is empty or
 * the required payload is missing. Each method first asks PatchProxy, through the shared
 * changeQuickRedirect field, whether a Robust patch takes over.
 */
package com.bytedance.android.live.core.log;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import org.json.JSONObject;

public abstract class JsonLogger {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Common parameters attached to every JSON log entry.
     */
    public abstract JSONObject getParams();

    /**
     * Builds a string such as {"tag":"t","params":{...},"data":"{\"a\":1}"} for tag t and data
     * {"a":1}, with the params taken from getParams.
     */
    public String buildLogMessage(String tag, JSONObject data, JSONObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, data, null}, this, changeQuickRedirect, false, 6778);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject log = new JSONObject();

        JSONObject commonParams = getParams();
        // Any exception, including a NullPointerException from null data, stops the puts but still
        // returns the fields set so far.
        try {
            log.put("tag", tag);
            // When getParams returns null the params key is left out, so the line carries only the
            // tag and the data.
            if (commonParams != null) {
                log.put("params", getParams());
            }
            // The data is stored as its string form, so readers see an escaped JSON string rather
            // than a nested object.
            log.put("data", data.toString());
        } catch (Exception e) {
            //ignored
        }

        return log.toString();
    }

    /**
     * Copies each map entry into a new JSONObject, and a null map gives null. An entry whose put
     * throws, such as a non-finite double, is skipped and the others are kept; a null value leaves
     * its key out.
     */
    private JSONObject toJsonObject(Map<String, ?> data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6784);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        if (data == null) {
            return null;
        }
        JSONObject log = new JSONObject();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            try {
                log.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                // ignored
            }
        }

        return log;
    }

    /**
     * Always uses the fixed tag ttlive_exception, whatever tag the caller logs under elsewhere.
     */
    public final void logStackTrace(int priority, StackTraceElement[] elements) {
        if (PatchProxy.proxy(new Object[]{priority, elements}, this, changeQuickRedirect, false, 6770).isSupported) {
            return;
        }
        LiveLogger.logStackTrace(priority, "ttlive_exception", elements);
    }

    //region info

    public final void info(String tag, Map<String, ?> data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, this, changeQuickRedirect, false, 6782).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || data == null) {
            return;
        }
        // The data is non-null here, so toJsonObject returns an object, and the JSONObject
        // overload repeats the checks before logging.
        info(tag, toJsonObject(data));
    }

    public final void info(String tag, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, this, changeQuickRedirect, false, 6776).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || data == null) {
            return;
        }
        LiveLogger.info(tag, buildLogMessage(tag, data, null));
    }

    public final void info(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, 6786).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }
        // Plain strings go to LiveLogger as they are, without the JSON wrapping or the common
        // params.
        LiveLogger.info(tag, message);
    }
    //endregion

    //region debug

    public final void debug(String tag, Map<String, ?> data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, this, changeQuickRedirect, false, 6785).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || data == null) {
            return;
        }
        // Unlike info, the Map form builds the message itself instead of calling the JSONObject
        // overload.
        LiveLogger.debug(tag, buildLogMessage(tag, toJsonObject(data), null));
    }

    public final void debug(String tag, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, this, changeQuickRedirect, false, 6791).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || data == null) {
            return;
        }
        LiveLogger.debug(tag, buildLogMessage(tag, data, null));
    }

    public final void debug(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, 6790).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }
        LiveLogger.debug(tag, message);
    }

    //endregion

    //region error

    public final void error(String tag, Map<String, ?> data) {
        if (PatchProxy.proxy(new Object[]{tag, data}, this, changeQuickRedirect, false, 6769).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || data == null) {
            return;
        }
        LiveLogger.error(tag, buildLogMessage(tag, toJsonObject(data), null));
    }

    public final void error(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, 6788).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }
        LiveLogger.error(tag, message);
    }

    public final void error(String tag, String message, Throwable e) {
        if (PatchProxy.proxy(new Object[]{tag, message, e}, this, changeQuickRedirect, false, 6792).isSupported) {
            return;
        }
        // Only the tag and the throwable are required; an empty message makes LiveLogger log the
        // throwable alone.
        if (TextUtils.isEmpty(tag) || e == null) {
            return;
        }
        LiveLogger.error(tag, message, e);
    }

    public final void error(String tag, Throwable e) {
        if (PatchProxy.proxy(new Object[]{tag, e}, this, changeQuickRedirect, false, 6783).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || e == null) {
            return;
        }
        LiveLogger.error(tag, e);
    }
    //endregion

    //region warn

    public final void warn(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, 6780).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }
        LiveLogger.warn(tag, message);
    }

    public final void warn(String tag, String message, Throwable e) {
        if (PatchProxy.proxy(new Object[]{tag, message, e}, this, changeQuickRedirect, false, 6777).isSupported) {
            return;
        }
        // Only the tag is checked here, so a null message or throwable is still passed on.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        LiveLogger.warn(tag, message, e);
    }

    public final void warn(String tag, Throwable e) {
        if (PatchProxy.proxy(new Object[]{tag, e}, this, changeQuickRedirect, false, 6779).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tag) || e == null) {
            return;
        }
        LiveLogger.warn(tag, e);
    }
    //endregion

}
