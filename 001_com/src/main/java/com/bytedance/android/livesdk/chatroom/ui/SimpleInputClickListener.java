/*
 * Forwards each click on the view it is attached to into the dialog fragment's handleClick,
 * passing the clicked view, unless a Robust patch handles the call.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SimpleInputClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SimpleInputDialogFragment dialog;

    SimpleInputClickListener(SimpleInputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22698).isSupported) {
            return;
        }

        dialog.handleClick(v);
    }
}
