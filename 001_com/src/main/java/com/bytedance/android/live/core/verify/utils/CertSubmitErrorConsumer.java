/*
 * Handles an error from the certification submit call. It closes the dialog if it is still open
 * and logs the throwable under a fixed tag and path. It then lets ErrorHelper present the error to
 * the activity and finally reports failure with a fresh empty map.
 */
package com.bytedance.android.live.core.verify.utils;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.livesdk.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class CertSubmitErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Dialog dialog;
    private final Activity activity;
    private final VerifyUtils.VerifyCallback callback;

    CertSubmitErrorConsumer(final Dialog dialog, final Activity activity, final VerifyUtils.VerifyCallback callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // A supported patch redirect short-circuits the whole handler.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 8405).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{this.dialog, this.activity, this.callback, throwable}, null, VerifyUtils.patchRedirect, true, 8452).isSupported) {
            // The dialog is dismissed only while it is still showing.
            if (this.dialog.isShowing()) {
                DialogDismisser.dismissDialog(this.dialog);
            }
            LiveLogger.getInstance().logThrowable("VerifyUtils", "common/submit", throwable);
            ErrorHelper.handleException(this.activity, throwable);
            // The callback is used without a null check, so it must be supplied and non-null.
            this.callback.onVerifyResult(false, new HashMap<>());
        }
    }
}
