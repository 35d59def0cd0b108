/*
 * Click listener for the download button, attached in the dialog's idle state. It forwards to
 * handleDownloadClick, which runs the permission and storage check and then starts the download
 * through closeDialog.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DownloadClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveAnchorBacktrackPreviewDialog dialog;

    DownloadClickListener(LiveAnchorBacktrackPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18049).isSupported) {
            return;
        }
        dialog.handleDownloadClick(view);
    }
}
