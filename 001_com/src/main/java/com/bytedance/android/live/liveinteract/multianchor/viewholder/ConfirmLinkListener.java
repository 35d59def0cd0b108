/*
 * Handles the confirm button of a link dialog by sending up to two requests and then closing the
 * dialog. When the link controller's state already holds users and a current room exists, it first
 * sends a cross-room request to the first user's live room. It then asks the holder's presenter to
 * send a link request for the captured room, the holder's ownerRoom, the user and the position.
 * Both steps run only after the patch checks on this listener and on the holder decline the call.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import android.content.DialogInterface;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmLinkListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Room room;
    private final LinkUserItem linkUser;
    private final int position;

    ConfirmLinkListener(AnchorLinkUserViewHolder viewHolder, Room room, LinkUserItem linkUser, int position) {
        this.viewHolder = viewHolder;
        this.room = room;
        this.linkUser = linkUser;
        this.position = position;
    }

    private final AnchorLinkUserViewHolder viewHolder;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 13245).isSupported) {
            return;
        }
        AnchorLinkUserViewHolder anchorLinkUserViewHolder = this.viewHolder;
        Room room = this.room;
        LinkUserItem linkUserItem = this.linkUser;
        int itemPosition = this.position;
        if (PatchProxy.proxy(new Object[]{room, linkUserItem, itemPosition, dialogInterface, i}, anchorLinkUserViewHolder, AnchorLinkUserViewHolder.changeQuickRedirect, false, 13255).isSupported) {
            return;
        }
        // The current room is only tested for null; the cross-room request takes its own room id
        // from the LinkCrossRoomDataHolder singleton, not from this room.
        Room currentRoom = ServiceManager.getService(RoomService2.class).getCurrentRoom();
        // Only index 0 of the state's users is contacted. With an empty list the cross-room step
        // is skipped, but the link request below is still sent.
        if (!anchorLinkUserViewHolder.linkController.getState().getUsers().isEmpty()) {
            User user = anchorLinkUserViewHolder.linkController.getState().getUsers().get(0);
            if (currentRoom != null) {
                anchorLinkUserViewHolder.linkController.getLinkManager().sendCrossRoomRequest(LinkCrossRoomDataHolder.getInstance().roomId, user.getLiveRoomId(), user.getSecUid(), 1);
            }
        }
        anchorLinkUserViewHolder.presenter.sendLinkRequest(room, anchorLinkUserViewHolder.ownerRoom, linkUserItem, itemPosition);
        dialogInterface.dismiss();
    }
}
