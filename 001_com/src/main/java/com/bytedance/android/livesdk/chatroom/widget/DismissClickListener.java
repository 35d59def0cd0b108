/*
 * Click listener that dismisses its AutoDismissDialog; AutoDismissDialog.onCreate sets it on the
 * root layout, so a tap anywhere on the full-screen dialog closes it.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final AutoDismissDialog dialog;

    DismissClickListener(AutoDismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 26184).isSupported) {
            return;
        }
        AutoDismissDialog dialog = this.dialog;
        // A second PatchProxy check, under the dialog's own redirect, can take over the dismiss;
        // dismiss runs only when that check does not.
        if (!PatchProxy.proxy(new Object[]{v}, dialog, AutoDismissDialog.changeRedirect, false, 26187).isSupported) {
            dialog.dismiss();
        }
    }
}
