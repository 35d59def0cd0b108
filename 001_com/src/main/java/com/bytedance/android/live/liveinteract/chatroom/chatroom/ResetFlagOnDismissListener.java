/*
 * A dismiss listener that sets the widget's isDialogShowing flag back to false when its dialog
 * closes.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetFlagOnDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LinkInRoomAudioWidget widget;

    ResetFlagOnDismissListener(LinkInRoomAudioWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 10497).isSupported) {
            // Runs on every dismissal, whether from a button, a cancel or code, unless the patch
            // hook handles the call.
            this.widget.isDialogShowing = false;
        }
    }
}
