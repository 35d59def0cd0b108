/*
 * Reads one parameter from an EventNode's parameter map as a string and never returns null.
 */
package com.bytedance.android.livesdk.analytics;

import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ParamLookup {
    public static ChangeQuickRedirect quickRedirect;

    public static String getStringParam(String key, EventNode source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, source}, null, quickRedirect, true, 34628);
        if (result.isSupported) {
            return (String) result.result;
        } else if (source == null) {
            return "";
        } else {
            String value = source.getParamMap().get(key);
            return value == null ? "" : value;
        }
    }
}
