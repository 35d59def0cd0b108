/*
 * Handles a failed auto light request. It dismisses the progress dialog and, for an ApiException2,
 * shows a toast built from the server's text; other throwables only close the dialog. The work
 * runs against the owning LightToggleDialogClickListener, whose holder supplies the context for
 * the toast.
 */
package com.bytedance.android.livesdk.adapter;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LightToggleErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LightToggleDialogClickListener owner;
    private final ProgressDialog dialog;

    LightToggleErrorConsumer(LightToggleDialogClickListener lightToggleDialogClickListener, ProgressDialog progressDialog) {
        this.owner = lightToggleDialogClickListener;
        this.dialog = progressDialog;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LightToggleErrorConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17474).isSupported) {
            return;
        }
        LightToggleDialogClickListener lightToggleDialogClickListener = this.owner;
        ProgressDialog progressDialog = this.dialog;
        Throwable th = (Throwable) obj;
        ChangeQuickRedirect ownerRedirect = LightToggleDialogClickListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{progressDialog, th}, lightToggleDialogClickListener, ownerRedirect, false, 17475).isSupported) {
            progressDialog.dismiss();
            // Errors other than ApiException2 give the user no message beyond the closed dialog.
            if (th instanceof ApiException2) {
                String str;
                ApiException2 apiException2 = (ApiException2) th;
                // Prefer the server prompt, then the error message.
                if (TextUtils.isEmpty(apiException2.getPrompt())) {
                    if (TextUtils.isEmpty(apiException2.getErrorMsg())) {
                        str = "";
                    } else {
                        str = apiException2.getErrorMsg();
                    }
                } else {
                    str = apiException2.getPrompt();
                }
                // When both the prompt and the error message are empty, str stays empty and no
                // toast is shown.
                if (!TextUtils.isEmpty(str)) {
                    UiUtils.showToast(lightToggleDialogClickListener.holder.itemView.getContext(), str);
                }
            }
        }
    }
}
