/*
 * Reads room-entry analytics values from the parameter map of the event node that EventTracker
 * keeps for ReportBuilder. Each getter fetches that node again on every call, so it always sees
 * the parameters current at that moment. When the node is not an EventMapNode, the direct map
 * readers fall back to an empty string or an empty map. The enter-method and action-type getters
 * leave that case to ParamLookup through one shared helper.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.ParamLookup;
import com.bytedance.android.livesdk.analytics.node.EventMapNode;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class LiveEnterParams {
    public static ChangeQuickRedirect redirect;

    public static String getEnterFrom() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 22942);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        EventNode eventNode = EventTracker.getInstance().getNode(ReportBuilder.class);
        if (!(eventNode instanceof EventMapNode)) {
            return "";
        }
        Map<String, String> params = ((EventMapNode) eventNode).getParams();
        if (params.containsKey("enter_from")) {
            params.get("enter_from");
        }
        if (params.containsKey("source")) {
            params.get("source");
        }
        // The result is whatever the map holds under enter_from_merge. No empty-string default is
        // applied here, unlike the non-map case above.
        return params.get("enter_from_merge");
    }

    /**
     * Shared lookup for plain string parameters. The node-type check and any default value are
     * left to ParamLookup.
     */
    private static String getParam(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, redirect, true, 22946);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return ParamLookup.getStringParam(str, EventTracker.getInstance().getNode(ReportBuilder.class));
    }

    public static String getEnterMethod() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 22943);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getParam("enter_method");
    }

    public static String getActionType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 22945);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getParam("action_type");
    }

    public static String getVideoId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 22944);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        EventNode eventNode = EventTracker.getInstance().getNode(ReportBuilder.class);
        if (!(eventNode instanceof EventMapNode)) {
            return "";
        }
        Map<String, String> params = ((EventMapNode) eventNode).getParams();
        // With the containsKey check, a missing id gives an empty string, so callers get the same
        // value whether the node has the wrong type or simply lacks the id.
        if (params.containsKey("video_id")) {
            return params.get("video_id");
        }
        return "";
    }

    /**
     * Builds a new map on each call, so callers may change the returned map without touching the
     * tracker's parameters.
     */
    public static Map<String, String> getSearchParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 22947);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        EventNode eventNode = EventTracker.getInstance().getNode(ReportBuilder.class);
        // Capacity 2 matches the two keys that can be copied. Only keys present in the node are
        // added, so the map holds zero, one or two entries and never a placeholder value.
        HashMap hashMap = new HashMap(2);
        if (eventNode instanceof EventMapNode) {
            Map<String, String> params = ((EventMapNode) eventNode).getParams();
            if (params.containsKey("search_id")) {
                hashMap.put("search_id", params.get("search_id"));
            }
            if (params.containsKey("search_type")) {
                hashMap.put("search_type", params.get("search_type"));
            }
        }
        return hashMap;
    }
}
