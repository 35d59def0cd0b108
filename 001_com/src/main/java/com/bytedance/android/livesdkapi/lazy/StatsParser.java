/*
 * Reads hot and normal counts and durations from a JSON string into a Stats object, unless
 * PatchProxy supplies the result.
 */
package com.bytedance.android.livesdkapi.lazy;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatsParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Stats {
        public long hotDuration;
        public long hotCount;
        public long normalDuration;
        public long normalCount;
    }

    public static Stats parseStats(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 40804);
        if (result.isSupported) {
            return (Stats) result.result;
        }
        final Stats retval = new Stats();
        // Null or empty input returns all-zero stats rather than failing.
        if (TextUtils.isEmpty(json)) {
            return retval;
        }

        try {
            // Keys are read in order, and getLong throws on a missing or non-numeric key. Fields
            // already read keep their values and the rest stay 0, so a missing
            // normal_count_android leaves only the hot fields set.
            final JSONObject dataObj = new JSONObject(json);

            retval.hotCount = dataObj.getLong("hot_count_android");
            retval.hotDuration = dataObj.getLong("hot_duration_android");

            retval.normalCount = dataObj.getLong("normal_count_android");
            retval.normalDuration = dataObj.getLong("normal_duration_android");

        } catch (final JSONException ing) {
        }

        return retval;
    }

}
