/*
 * Decides what a tap on a first-period user row does. It captures the row's room, user item and
 * position at bind time, then runs a chain of checks. The tap ends in a toast, in nothing, in a
 * cancelled invite or in a new invite, sent through the holder's UserListCallback.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.graphics.Color;
import android.view.View;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkInviteControl;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKFirstPeriodClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PKFirstPeriodUserViewHolder holder;
    private final Room room;
    private final LinkUserItem linkUserItem;
    private final int position;

    public PKFirstPeriodClickListener(PKFirstPeriodUserViewHolder pKFirstPeriodUserViewHolder, Room room, LinkUserItem linkUserItem, int position) {
        this.holder = pKFirstPeriodUserViewHolder;
        this.room = room;
        this.linkUserItem = linkUserItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12568).isSupported) {
            PKFirstPeriodUserViewHolder holder = this.holder;
            Room room = this.room;
            LinkUserItem linkUserItem = this.linkUserItem;
            int position = this.position;
            // Two nested patch checks on the holder. The outer one covers the whole click
            // including the view, the inner one only the handling, and if either is supported
            // everything below is skipped.
            if (!PatchProxy.proxy(new Object[]{room, linkUserItem, position, view}, holder, PKFirstPeriodUserViewHolder.patchRedirect, false, 12574).isSupported) {
                if (!PatchProxy.proxy(new Object[]{room, linkUserItem, position}, holder, PKFirstPeriodUserViewHolder.patchRedirect, false, 12575).isSupported) {
                    // When the interact service reports isLinkAudience, the toast is shown and
                    // none of the room checks run.
                    if (ServiceManager.getService(IInteractService.class).isLinkAudience()) {
                        ToastUtils.showToast(2131570808);
                        return;
                    }
                    // Only a room with no link mic info and no key "8" in linkMap goes further.
                    // Any other room ends the tap silently, without a toast.
                    if (room.getLinkMicInfo() == null && !holder.hasLinkMapKey8(room)) {
                        // Key "7" also ends the tap silently, but it is checked only after the key
                        // "8" check has passed.
                        if (holder.hasLinkMapKey7(room)) {
                            return;
                        }
                        // A null dataCenter skips this check. An absent "data_link_state" is read
                        // as 0 before it is tested for flag 4.
                        if (holder.dataCenter != null && BitFlags.hasFlag(holder.dataCenter.get("data_link_state", Integer.valueOf(0)).intValue(), 4)) {
                            ToastUtils.showToast(2131570849);
                            return;
                        }
                        // This room's owner is already the held target user: reset the button state
                        if (LinkCrossRoomDataHolder.inst().targetUserId == room.getOwnerUserId()) {
                            // The callback cancels first, then PkInviteControl is reset and the
                            // button is restyled here, so the row changes without a rebind.
                            holder.contractListener.cancelInvite(room);
                            PkInviteControl.reset();
                            holder.actionButton.setBackgroundResource(2130843992);
                            holder.actionButton.setText(2131571344);
                            holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                            return;
                        }
                        // Reached only when every earlier check has passed. The holder's current
                        // status, the captured user item and the bind-time position go out with
                        // the room.
                        holder.contractListener.invite(room, holder.status, linkUserItem, position);
                    }
                }
            }
        }
    }
}
