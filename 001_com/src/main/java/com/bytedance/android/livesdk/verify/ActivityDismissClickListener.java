/*
 * Dialog button listener that calls EventTracker2.of with the activity it was built with and then
 * closes the dialog.
 */
package com.bytedance.android.livesdk.verify;

import android.app.Activity;
import android.content.DialogInterface;

import com.bytedance.android.livesdk.analytics.EventTracker2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityDismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    public ActivityDismissClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{dialog, which}, this, quickRedirect, false, 39042).isSupported) {
            return;
        }
        Activity activity = this.activity;
        // If a patch on RealnameVerifyHelper handles the click, neither the tracking call nor the
        // dismissal happens here.
        if (PatchProxy.proxy(new Object[]{activity, dialog, which}, null, RealnameVerifyHelper.changeQuickRedirect, true, 39049).isSupported) {
            return;
        }
        EventTracker2.of(activity);
        // Only the dialog is dismissed; the activity stays open.
        dialog.dismiss();
    }
}
