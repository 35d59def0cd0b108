/*
 * Confirms a retry from a dialog. After patch checks on itself and on the holder, it posts a
 * LinkRetryTask carrying the captured room, user and position onto the holder's link controller,
 * then dismisses the dialog. The retry request goes out only when the controller runs the posted
 * task, not inside this click.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmInviteListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Room room;
    private final LinkUserItem linkUser;
    private final int position;

    ConfirmInviteListener(AnchorLinkUserViewHolder viewHolder, Room room, LinkUserItem linkUser, int position) {
        this.viewHolder = viewHolder;
        this.room = room;
        this.linkUser = linkUser;
        this.position = position;
    }

    private final AnchorLinkUserViewHolder viewHolder;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 13243).isSupported) {
            return;
        }
        AnchorLinkUserViewHolder anchorLinkUserViewHolder = this.viewHolder;
        Room room = this.room;
        LinkUserItem linkUserItem = this.linkUser;
        int itemPosition = this.position;
        if (PatchProxy.proxy(new Object[]{room, linkUserItem, itemPosition, dialogInterface, i}, anchorLinkUserViewHolder, AnchorLinkUserViewHolder.changeQuickRedirect, false, 13249).isSupported) {
            return;
        }
        // The task keeps the holder reference and the int position as captured, so it retries for
        // the row as it was when the dialog was built, even if positions shift later.
        anchorLinkUserViewHolder.linkController.post(new LinkRetryTask(anchorLinkUserViewHolder, room, linkUserItem, itemPosition));
        dialogInterface.dismiss();
    }
}
