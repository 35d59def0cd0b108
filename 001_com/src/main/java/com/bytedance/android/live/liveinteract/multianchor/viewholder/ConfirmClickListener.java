/*
 * A dialog button handler that passes the holder, room, link user and position it was built with,
 * together with the dialog and the pressed button index, to the holder's onConfirmClick.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Room room;
    private final LinkUserItem linkUser;
    private final int position;

    ConfirmClickListener(AnchorLinkUserViewHolder viewHolder, Room room, LinkUserItem linkUser, int position) {
        this.viewHolder = viewHolder;
        this.room = room;
        this.linkUser = linkUser;
        this.position = position;
    }

    private final AnchorLinkUserViewHolder viewHolder;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 13241).isSupported) {
            return;
        }
        // No holder-level patch check and no dismiss happen here, unlike the sibling handlers; all
        // further work is inside onConfirmClick.
        this.viewHolder.onConfirmClick(this.room, this.linkUser, this.position, dialogInterface, i);
    }
}
