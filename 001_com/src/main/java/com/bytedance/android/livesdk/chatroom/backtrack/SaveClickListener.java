/*
 * Click listener for the save button, attached in the dialog's idle state. It forwards the click
 * to handleSaveClick, which runs the permission and storage check before the save work.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SaveClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveAnchorBacktrackPreviewDialog dialog;

    SaveClickListener(LiveAnchorBacktrackPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18048).isSupported) {
            return;
        }
        dialog.handleSaveClick(view);
    }
}
