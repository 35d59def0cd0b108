/*
 * Forwards editor actions from a TextView to the dialog fragment's handleEditorAction with all
 * three arguments, unless a Robust patch answers first.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SimpleInputEditorActionListener implements TextView.OnEditorActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SimpleInputDialogFragment dialog;

    SimpleInputEditorActionListener(SimpleInputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, actionId, event}, this, changeQuickRedirect, false, 22697);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The fragment's answer goes back to the TextView, and true tells Android the action was
        // handled. A patched result is returned the same way.
        return dialog.handleEditorAction(v, actionId, event);
    }
}
