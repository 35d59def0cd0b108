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
 * to link. An anchor already in the link with this one, or invited from this list, gets no second
 * invite. While another invite waits for its answer, the anchor is asked first.
 */
public class AnchorLinkUserViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final AnchorLinkUserListContract.Listener listener;
    private final DataCenter dataCenter;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView inviteButton;

    public AnchorLinkUserViewHolder(@NonNull View itemView, AnchorLinkUserListContract.Listener listener, DataCenter dataCenter) {
        super(itemView);
        this.listener = listener;
        this.dataCenter = dataCenter;
        avatarView = itemView.findViewById(R.id.anchor_link_user_avatar);
        nameView = itemView.findViewById(R.id.anchor_link_user_name);
        inviteButton = itemView.findViewById(R.id.anchor_link_user_invite);
    }

    /** Shows the anchor of {@code room}; {@code roomMap} holds the rooms already in the link. */
    public void setData(Room room, HashMap<Long, LinkUserItem> roomMap, int position) {
        User owner = room == null ? null : room.getOwner();
        if (owner == null) {
            return;
        }
        nameView.setText(owner.getNickName());
        ImageLoader.loadImage(avatarView, owner.getAvatarThumb());
        LinkUserItem linkUser = roomMap == null ? null : roomMap.get(room.getId());
        boolean linked = linkUser != null;
        boolean invited = !linked && LinkCrossRoomDataHolder.getInstance().inviteeUserId == owner.getId();
        inviteButton.setText(linked ? R.string.ttlive_anchor_link_linked
                : invited ? R.string.ttlive_anchor_link_invited : R.string.ttlive_anchor_link_invite);
        inviteButton.setEnabled(!linked && !invited);
        inviteButton.setOnClickListener(new AnchorLinkUserClickListener(this, room, linkUser, position));
    }

    /** The invite button: invites the anchor, asking first while another invite is out. */
    public void onLinkUserClick(Room room, LinkUserItem linkUser, int position) {
        if (linkUser != null) {
            return;
        }
        LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.getInstance();
        if (dataHolder.inviteeUserId != 0) {
            new LiveDialog.AlertDialogBuilder(itemView.getContext())
                    .setMessage(R.string.ttlive_anchor_link_invite_again)
                    .setButton(0, R.string.ttlive_anchor_link_invite,
                            new ConfirmClickListener(this, room, null, position))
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
