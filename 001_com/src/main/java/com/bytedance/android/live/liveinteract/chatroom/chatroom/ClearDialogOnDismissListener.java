/*
 * A dismiss listener that clears the widget's current dialog reference once that dialog closes, so
 * the widget does not keep pointing at a closed dialog.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearDialogOnDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LinkInRoomAudioWidget widget;

    ClearDialogOnDismissListener(LinkInRoomAudioWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 10496).isSupported) {
            // Skipped when the patch hook handles the call, which leaves the field unchanged.
            this.widget.currentDialog = null;
        }
    }
}
