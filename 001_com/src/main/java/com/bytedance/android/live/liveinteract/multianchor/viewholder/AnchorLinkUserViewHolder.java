package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.multianchor.contract.AnchorLinkUserListContract;
import com.bytedance.android.live.liveinteract.plantform.base.MultiAnchorService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdk.widget.LiveDialog;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * One anchor of the link list: the anchor's avatar and name, and a button that invites the anchor
 * to link. An anchor already in the link with this one gets no second invite; one invited from this
 * list is asked again after a confirm (ConfirmInviteListener, LinkRetryTask). While another invite
 * waits for its answer, or while anchors are linked already (ConfirmLinkListener), the anchor is asked first.
 */
public class AnchorLinkUserViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final AnchorLinkUserListContract.Listener listener;
    /** Where the row's link requests go (the list's listener). */
    public final AnchorLinkUserListContract.Listener presenter;
    /** This anchor's room. */
    public final Room ownerRoom;
    /** The room's multi-anchor link, when it has one. */
    public final MultiAnchorService linkController;
    private final DataCenter dataCenter;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView inviteButton;

    public AnchorLinkUserViewHolder(@NonNull View itemView, AnchorLinkUserListContract.Listener listener, DataCenter dataCenter) {
        super(itemView);
        this.listener = listener;
        this.dataCenter = dataCenter;
        this.presenter = listener;
        this.ownerRoom = dataCenter == null ? null : dataCenter.get("data_room", (Room) null);
        this.linkController = MultiAnchorService.MultiAnchorLocator.locate();
        avatarView = itemView.findViewById(R.id.anchor_link_user_avatar);
        nameView = itemView.findViewById(R.id.anchor_link_user_name);
        inviteButton = itemView.findViewById(R.id.anchor_link_user_invite);
    }

    /** Shows the anchor of {@code room}; {@code roomMap} holds the rooms already in the link. */
    public void setData(Room room, HashMap<Long, LinkUserItem> roomMap, int position) {
        User owner = room == null ? null : room.getOwner();
        if (owner == null) {
            nameView.setText(null);
            avatarView.setImageDrawable(null);
            inviteButton.setOnClickListener(null);
            return;
        }
        nameView.setText(owner.getNickName());
        ImageLoader.loadImage(avatarView, owner.getAvatarThumb());
        LinkUserItem linkUser = roomMap == null ? null : roomMap.get(room.getId());
        boolean linked = linkUser != null;
        boolean invited = !linked && LinkCrossRoomDataHolder.getInstance().inviteeUserId == owner.getId();
        inviteButton.setText(linked ? R.string.ttlive_anchor_link_linked
                : invited ? R.string.ttlive_anchor_link_invited : R.string.ttlive_anchor_link_invite);
        // an anchor invited from this list can be asked again
        inviteButton.setEnabled(!linked && (!invited || linkController != null));
        inviteButton.setOnClickListener(new AnchorLinkUserClickListener(this, room, linkUser, position));
    }

    /** The invite button: invites the anchor, asking first while another invite is out. */
    public void onLinkUserClick(Room room, LinkUserItem linkUser, int position) {
        if (linkUser != null) {
            return;
        }
        LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.getInstance();
        User owner = room == null ? null : room.getOwner();
        if (linkController != null && owner != null && dataHolder.inviteeUserId == owner.getId()) {
            new LiveDialog.AlertDialogBuilder(itemView.getContext())
                    .setMessage(R.string.ttlive_anchor_link_invite_retry)
                    .setButton(0, R.string.ttlive_anchor_link_invite, new ConfirmInviteListener(this, room, null, position))
                    .setButton(1, R.string.ttlive_anchor_link_cancel, DismissDialogListener.INSTANCE)
                    .show();
            return;
        }
        if (dataHolder.inviteeUserId != 0) {
            new LiveDialog.AlertDialogBuilder(itemView.getContext())
                    .setMessage(R.string.ttlive_anchor_link_invite_again)
                    .setButton(0, R.string.ttlive_anchor_link_invite,
                            new ConfirmClickListener(this, room, null, position))
                    .setButton(1, R.string.ttlive_anchor_link_cancel, DismissDialogListener.INSTANCE)
                    .show();
            return;
        }
        // anchors already linked: the new one joins their link, asked first
        if (linkController != null && linkController.getState() != null && !linkController.getState().getUsers().isEmpty()) {
            new LiveDialog.AlertDialogBuilder(itemView.getContext())
                    .setMessage(R.string.ttlive_anchor_link_add_confirm)
                    .setButton(0, R.string.ttlive_anchor_link_invite, new ConfirmLinkListener(this, room, null, position))
                    .setButton(1, R.string.ttlive_anchor_link_cancel, DismissDialogListener.INSTANCE)
                    .show();
            return;
        }
        listener.onInvite(room, position);
    }

    /** The anchor confirmed inviting while another invite is out. */
    public void onConfirmClick(Room room, LinkUserItem linkUser, int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onInvite(room, position);
    }
}
