/*
 * Confirm-button handler for the current user leaving the link themselves. It logs the
 * self-disconnect with the dialog's source and closes the confirm dialog. It then publishes an
 * InteractStateChangeEvent of type 5 into the DataCenter under "cmd_interact_state_change",
 * together with a toast. Last, it closes the action dialog itself.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import android.content.DialogInterface;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.plantform.constants.LinkEntrance;
import com.bytedance.android.live.liveinteract.plantform.effect.ChatroomTracker;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InteractStateListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkUserActionDialog dialog;

    InteractStateListener(LinkUserActionDialog linkUserActionDialog) {
        this.dialog = linkUserActionDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, redirectPatch, false, 12749).isSupported) {
            return;
        }
        LinkUserActionDialog actionDialog = this.dialog;
        if (!PatchProxy.proxy(new Object[]{dialogInterface, i}, actionDialog, LinkUserActionDialog.redirectPatch, false, 12765).isSupported) {
            ChatroomTracker.logSelfDisconnect(actionDialog.source);
            dialogInterface.dismiss();
            // With no DataCenter, neither the toast nor the event is sent, but the action dialog
            // is still dismissed below.
            if (actionDialog.dataCenter != null) {
                ToastUtils.showToast(2131571329);
                InteractStateChangeEvent event = new InteractStateChangeEvent(5);
                // fromType is set only for the sources "seat" and "bottom". Any other source,
                // including the default empty string, leaves the event's own default in place.
                if ("seat".equals(actionDialog.source)) {
                    event.fromType = LinkEntrance.SEAT;
                } else if ("bottom".equals(actionDialog.source)) {
                    event.fromType = LinkEntrance.BOTTOM;
                }
                actionDialog.dataCenter.put("cmd_interact_state_change", event);
            }
            actionDialog.dismiss();
        }
    }
}
