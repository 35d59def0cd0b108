/*
 * Forwards a click on a link-user row to the owning AnchorLinkUserViewHolder, passing the room,
 * link user and list position captured when the listener was built. Two patch checks run first,
 * one for this listener and one for the holder's handler, and either one can end the click before
 * onLinkUserClick runs.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorLinkUserClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Room room;
    private final LinkUserItem linkUser;
    private final int position;

    public AnchorLinkUserClickListener(AnchorLinkUserViewHolder viewHolder, Room room, LinkUserItem linkUser, int position) {
        this.viewHolder = viewHolder;
        this.room = room;
        this.linkUser = linkUser;
        this.position = position;
    }

    private final AnchorLinkUserViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        // When a Robust patch reports the call as supported, the patched code has handled the
        // click and the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13239).isSupported) {
            return;
        }
        AnchorLinkUserViewHolder anchorLinkUserViewHolder = this.viewHolder;
        Room room = this.room;
        LinkUserItem linkUserItem = this.linkUser;
        int i = this.position;
        // This check uses the holder's static patch field, so a patch on the holder's click
        // handling also stops the call here, before onLinkUserClick.
        if (PatchProxy.proxy(new Object[]{room, linkUserItem, i, view}, anchorLinkUserViewHolder, AnchorLinkUserViewHolder.changeQuickRedirect, false, 13248).isSupported) {
            return;
        }
        anchorLinkUserViewHolder.onLinkUserClick(room, linkUserItem, i);
    }
}
