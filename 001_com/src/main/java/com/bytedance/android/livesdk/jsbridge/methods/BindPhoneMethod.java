/*
 * Handles a legacy bridge call that asks the host app to open its phone-binding dialog, and
 * answers synchronously through the supplied result object. The page context is held weakly, and
 * the dialog is shown only while it still refers to an Activity: code 1 means the dialog was
 * requested, code 0 means it was not.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.app.Activity;
import android.content.Context;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.ies.web.jsbridge.JsCallHandler;
import com.bytedance.ies.web.jsbridge.JsMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class BindPhoneMethod implements JsCallHandler {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Weak, so the handler does not keep the page's Activity alive. If get() returns null, the
     * instanceof check fails and the reply is code 0.
     */
    private final WeakReference<Context> contextRef;

    public BindPhoneMethod(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public final void call(JsMessage message, JSONObject result) throws Exception {
        if (!PatchProxy.proxy(new Object[]{message, result}, this, patchRedirect, false, 32106).isSupported) {
            if (this.contextRef.get() instanceof Activity) {
                // Empty strings are passed for both text arguments, and the shared
                // BindPhoneDialogListener.INSTANCE is handed to the dialog as its listener.
                ServiceManager.getService(IHostApp.class).startBindPhoneDialogFragment((Activity) this.contextRef.get(), "", "", BindPhoneDialogListener.INSTANCE);
                result.put("code", 1);
                return;
            }
            result.put("code", 0);
        }
    }
}
