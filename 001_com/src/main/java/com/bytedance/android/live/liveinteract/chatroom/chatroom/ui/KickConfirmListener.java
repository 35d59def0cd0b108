/*
 * Confirm-button handler for the host kicking a guest. It closes the confirm dialog and asks the
 * presenter to kick by the guest's id and secUid. There is no permission check, because
 * LinkUserActionDialog attaches this listener only on its host branch. The outcome returns through
 * onKickSucceeded or onKickFailed.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KickConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkUserActionDialog dialog;

    KickConfirmListener(LinkUserActionDialog linkUserActionDialog) {
        this.dialog = linkUserActionDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, redirectPatch, false, 12747).isSupported) {
            return;
        }
        LinkUserActionDialog actionDialog = this.dialog;
        if (!PatchProxy.proxy(new Object[]{dialogInterface, i}, actionDialog, LinkUserActionDialog.redirectPatch, false, 12770).isSupported) {
            dialogInterface.dismiss();
            actionDialog.presenter.kickOut(actionDialog.guest.getUser().getId(), actionDialog.guest.getUser().getSecUid());
        }
    }
}
