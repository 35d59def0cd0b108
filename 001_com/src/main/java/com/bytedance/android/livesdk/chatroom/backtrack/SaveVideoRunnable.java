/*
 * Saves from the backtrack preview dialog when run. If the dialog is still showing, it builds an
 * output path from a timestamped .mp4 name. It then passes that path to the dialog's saveListener
 * and dismisses the dialog.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SaveVideoRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveAnchorBacktrackPreviewDialog dialog;

    SaveVideoRunnable(LiveAnchorBacktrackPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18051).isSupported) {
            return;
        }
        LiveAnchorBacktrackPreviewDialog dialog = this.dialog;
        // If the dialog is no longer showing when this runs, nothing is saved and nothing is
        // dismissed.
        if (!PatchProxy.proxy(new Object[0], dialog, LiveAnchorBacktrackPreviewDialog.patchRedirect, false, 18065).isSupported
                && dialog.isShowing()) {
            Context context = dialog.getContext();
            // The name is a fixed prefix, then the current epoch milliseconds, then ".mp4". For
            // example, a clock value of 12345 gives the prefix followed by "12345.mp4".
            StringBuilder builder = new StringBuilder("douyin_");
            builder.append(System.currentTimeMillis());
            builder.append(".mp4");
            String path = BacktrackPathUtils.getBacktrackFilePath(context, builder.toString());
            // The listener is called before dismiss, while the dialog is still showing.
            dialog.saveListener.onSave(path);
            dialog.dismiss();
        }
    }
}
