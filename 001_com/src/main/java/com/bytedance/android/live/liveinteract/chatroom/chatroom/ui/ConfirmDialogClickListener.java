package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import android.view.View;

import com.bytedance.android.livesdk.widget.CommonBottomDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click handler for LinkInRoomInteractConfirmDialog. The confirm callback fires only while the
 * dialog is attached to its window, which is read through CommonBottomDialog. The dialog is
 * dismissed in both cases.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomInteractConfirmDialog dialog;

    ConfirmDialogClickListener(LinkInRoomInteractConfirmDialog linkInRoomInteractConfirmDialog) {
        this.dialog = linkInRoomInteractConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirectPatch, false, 12774).isSupported) {
            return;
        }
        LinkInRoomInteractConfirmDialog confirmDialog = this.dialog;
        if (!PatchProxy.proxy(new Object[]{view}, confirmDialog, LinkInRoomInteractConfirmDialog.redirectPatch, false, 12776).isSupported) {
            if (((CommonBottomDialog) confirmDialog).attached) {
                confirmDialog.confirmCallback.onConfirm(0, true);
            }
            confirmDialog.dismiss();
        }
    }
}
