/*
 * Builds a LoadingDialog and progress dialogs. createProgressDialog wraps its dialog in
 * SafeProgressDialog, whose show drops any exception, and shows it at once only when the context
 * is a running Activity. Each method checks PatchProxy first and returns a patch's result if one
 * applies.
 */
package com.bytedance.android.livesdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.bytedance.android.livesdk.chatroom.ui.LoadingDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogFactory {
    public static ChangeQuickRedirect redirect;

    public static final class SafeProgressDialog extends ProgressDialog {
        public static ChangeQuickRedirect redirect;

        public SafeProgressDialog(Context context) {
            super(context);
        }

        @Override
        public final void show() {
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38807).isSupported) {
                return;
            }
            // Any exception from super.show() is dropped, so a failed show leaves the dialog
            // hidden instead of crashing the caller.
            try {
                super.show();
            } catch (Exception unused) {
            }
        }
    }

    public static Dialog createDialog(Context context) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38810);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        // The context must be an Activity, because any other Context makes this cast throw
        // ClassCastException.
        return new LoadingDialog((Activity) context);
    }

    public static ProgressDialog createProgressDialog(Context context, String str) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 38809);
        if (proxy.isSupported) {
            return (ProgressDialog) proxy.result;
        }
        SafeProgressDialog safeProgressDialog = new SafeProgressDialog(context);
        safeProgressDialog.setMessage(str);
        // The dialog is shown only when the context is an Activity that isn't finishing. Otherwise
        // it is returned unshown and the caller decides when to show it.
        if (!(!(context instanceof Activity) || ((Activity) context).isFinishing())) {
            safeProgressDialog.show();
        }
        return safeProgressDialog;
    }
}
