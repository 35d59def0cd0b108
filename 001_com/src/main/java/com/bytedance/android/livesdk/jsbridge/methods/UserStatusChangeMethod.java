/*
 * Lets a web page push a follow-status change into the app. call handles only type "follow": it
 * turns the args into an ActionResult, hands it to UserCenter.syncFollowStatus, and writes a
 * numeric code into the callback JSON.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.core.utils.GsonUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.ies.web.jsbridge.JsCall;
import com.bytedance.ies.web.jsbridge.JsMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserStatusChangeMethod implements JsMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns 1 when parsing succeeds, even if Gson yields null and nothing is synced. Returns 0
     * for null params or for any exception during parsing or syncing.
     */
    private int updateFollowStatus(JSONObject params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 32156);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        if (params == null) {
            return 0;
        } else {
            try {
                ActionResult result = GsonUtils.fromJson(params.toString(), ActionResult.class);
                if (result != null) {
                    // The source is set to FromWeb whatever the JSON held.
                    result.source = ActionResult.Source.FromWeb;
                    ServiceManager.getService(UserHostService.class).user().syncFollowStatus(result);
                }
                return 1;
            } catch (Exception ignore) {
                return 0;
            }
        }

    }

    @Override
    public final void call(JsCall jsCall, JSONObject callback) throws Exception {
        if (PatchProxy.proxy(new Object[]{jsCall, callback}, this, changeQuickRedirect, false, 32155).isSupported) {
            return;
        }

        // Any type other than "follow" answers with code 0.
        int code = 0;
        // type, and for "follow" also args, are read with throwing getters outside any try, so a
        // missing key ends call with a JSONException and no code is written.
        String type = jsCall.params.getString("type");
        if ("follow".equals(type)) {
            JSONObject args = jsCall.params.getJSONObject("args");
            code = this.updateFollowStatus(args);
        }

        try {
            callback.put("code", code);
        } catch (JSONException ignored) {
        }
    }
}
