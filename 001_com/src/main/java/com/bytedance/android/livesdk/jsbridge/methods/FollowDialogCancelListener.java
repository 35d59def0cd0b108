/*
 * Reports to the web page that the user dismissed the unfollow confirmation dialog. When the
 * dialog is cancelled, the owning UserActionMethod call is finished with a JSON result, and no
 * unfollow request is sent.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class FollowDialogCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserActionMethod method;

    FollowDialogCancelListener(UserActionMethod method) {
        this.method = method;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // When PatchProxy reports this call as supported, the redirected code replaces the whole
        // body, so nothing below runs.
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 32136).isSupported) {
            return;
        }
        UserActionMethod method = this.method;
        if (!PatchProxy.proxy(new Object[]{dialog}, method, UserActionMethod.changeQuickRedirect, false, 32153).isSupported) {
            JSONObject res = new JSONObject();
            try {
                res.put("code", 0);
                // The reply is {"code": 0, "cancel": 1}; error replies also carry code 0, so the
                // cancel flag is what marks a dismissal. A JSONException here means no reply is
                // sent.
                res.put("cancel", 1);
                method.finishWithResult(res);
            } catch (JSONException ignored) {
            }
        }
    }
}
