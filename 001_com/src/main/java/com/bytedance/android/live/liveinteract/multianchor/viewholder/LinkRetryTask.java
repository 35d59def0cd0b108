/*
 * A Runnable that ConfirmInviteListener posts to the holder's link controller. When run, it passes
 * the captured room, link user and position, plus the holder's ownerRoom, to the presenter's
 * retryLinkRequest.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LinkRetryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Room room;
    private final LinkUserItem linkUser;
    private final int position;

    LinkRetryTask(AnchorLinkUserViewHolder viewHolder, Room room, LinkUserItem linkUser, int position) {
        this.viewHolder = viewHolder;
        this.room = room;
        this.linkUser = linkUser;
        this.position = position;
    }

    private final AnchorLinkUserViewHolder viewHolder;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13246).isSupported) {
            return;
        }
        AnchorLinkUserViewHolder anchorLinkUserViewHolder = this.viewHolder;
        Room room = this.room;
        LinkUserItem linkUserItem = this.linkUser;
        int i = this.position;
        // A patch registered on the holder's retry path can replace the request, in which case the
        // presenter is not called.
        if (PatchProxy.proxy(new Object[]{room, linkUserItem, i}, anchorLinkUserViewHolder, AnchorLinkUserViewHolder.changeQuickRedirect, false, 13252).isSupported) {
            return;
        }
        anchorLinkUserViewHolder.presenter.retryLinkRequest(room, anchorLinkUserViewHolder.ownerRoom, linkUserItem, i);
    }
}
