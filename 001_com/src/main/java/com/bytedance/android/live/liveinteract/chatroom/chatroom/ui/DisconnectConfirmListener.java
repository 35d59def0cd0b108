/*
 * Confirm-button handler for disconnecting another guest from the link. After closing the confirm
 * dialog, it asks the presenter to kick the guest if the current user holds manage permission.
 * Otherwise it shows the denial toast through handleUserStatus. All state comes from the owning
 * LinkUserActionDialog's package-visible fields.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import android.content.DialogInterface;

import com.bytedance.android.live.liveinteract.plantform.effect.ConnectionAction;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DisconnectConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkUserActionDialog dialog;

    DisconnectConfirmListener(LinkUserActionDialog linkUserActionDialog) {
        this.dialog = linkUserActionDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, redirectPatch, false, 12748).isSupported) {
            return;
        }
        LinkUserActionDialog actionDialog = this.dialog;
        // This second patch check is keyed to the dialog's own redirectPatch, so a patch there can
        // replace the whole confirm body.
        if (!PatchProxy.proxy(new Object[]{dialogInterface, i}, actionDialog, LinkUserActionDialog.redirectPatch, false, 12761).isSupported) {
            dialogInterface.dismiss();
            // Permission is read again at click time rather than when the dialog opened, so a user
            // who lost manage rights meanwhile gets the DISCONNECT denial instead of a kick.
            if (ServiceManager.getService(UserHostService.class).user().hasManagePermission()) {
                actionDialog.presenter.kickOut(actionDialog.guest.getUser().getId(), actionDialog.guest.getUser().getSecUid());
                return;
            }
            actionDialog.handleUserStatus(ConnectionAction.DISCONNECT);
        }
    }
}
