/*
 * Handles a tap on a plain PK user row. After patch checks on this listener and on the holder, it
 * blocks the invite with a toast for a link audience or when the link state has flag 4. In every
 * other case it invites the bound room.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.view.View;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKUserClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PKUserViewHolder holder;
    private final Room room;

    public PKUserClickListener(PKUserViewHolder pKUserViewHolder, Room room) {
        this.holder = pKUserViewHolder;
        this.room = room;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12584).isSupported) {
            PKUserViewHolder holder = this.holder;
            Room room = this.room;
            if (!PatchProxy.proxy(new Object[]{room, view}, holder, PKUserViewHolder.patchRedirect, false, 12585).isSupported) {
                // The audience check runs first, so its toast wins even when the link state would
                // also block the tap.
                if (ServiceManager.getService(IInteractService.class).isLinkAudience()) {
                    ToastUtils.showToast(2131570808);
                    return;
                }
                // A null dataCenter skips the state check. An absent "data_link_state" is read as
                // 0 before BitFlags tests it for flag 4.
                if (holder.dataCenter != null && BitFlags.hasFlag(holder.dataCenter.get("data_link_state", Integer.valueOf(0)).intValue(), 4)) {
                    ToastUtils.showToast(2131570849);
                    return;
                }
                // Unlike the first-period row, this path has no linkMap check and no cancel
                // branch. The invite carries a null user item and position 0.
                holder.contractListener.invite(room, holder.status, null, 0);
            }
        }
    }
}
