/*
 * Click listener for the cancel button, attached in the dialog's idle state. It forwards to
 * handleCancelClick, which cancels the backtrack service and dismisses the dialog.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveAnchorBacktrackPreviewDialog dialog;

    CancelClickListener(LiveAnchorBacktrackPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18047).isSupported) {
            return;
        }
        dialog.handleCancelClick(view);
    }
}
