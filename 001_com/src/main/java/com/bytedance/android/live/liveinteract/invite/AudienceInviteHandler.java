/*
 * JS bridge method that passes an audience invite from a web page into the room's DataCenter.
 * invoke reads the sec_target_uid parameter, puts it under cmd_interact_audience_invite and
 * returns null. If the handler was built with a null DataCenter, nothing is posted.
 */
package com.bytedance.android.live.liveinteract.invite;

import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class AudienceInviteHandler extends AbstractTypedJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect quickRedirect;

    private DataCenter dataCenter;

    public AudienceInviteHandler(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    public final Object invoke(JSONObject params, BridgeContext context) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, context}, this, quickRedirect, false, 12949);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // optString does not throw on a missing key, so the command is still posted when the page
        // leaves the key out.
        String secUid = params.optString("sec_target_uid");
        if (this.dataCenter != null) {
            this.dataCenter.put("cmd_interact_audience_invite", secUid);
        }
        return null;
    }
}
