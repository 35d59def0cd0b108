/*
 * Cancel listener for a dialog that calls EventTracker2.of with its stored activity when the
 * dialog is cancelled, such as by the back key or a touch outside.
 */
package com.bytedance.android.livesdk.verify;

import android.app.Activity;
import android.content.DialogInterface;

import com.bytedance.android.livesdk.analytics.EventTracker2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    public VerifyCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{dialog}, this, quickRedirect, false, 39044).isSupported) {
            return;
        }
        Activity activity = this.activity;
        // The check is negated, so tracking runs only when no patch on RealnameVerifyHelper
        // handles the cancel. The dialog is not touched because it is already closing.
        if (!PatchProxy.proxy(new Object[]{activity, dialog}, null, RealnameVerifyHelper.changeQuickRedirect, true, 39052).isSupported) {
            EventTracker2.of(activity);
        }
    }
}
