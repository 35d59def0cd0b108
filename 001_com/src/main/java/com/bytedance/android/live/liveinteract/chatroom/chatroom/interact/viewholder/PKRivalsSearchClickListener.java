/*
 * Handles a tap on a rival found by search. If that rival's userId is already the held target in
 * LinkCrossRoomDataHolder, the invite is cancelled and the button is reset. Otherwise an invite is
 * sent and the holder starts observing "data_pk_match_state".
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.graphics.Color;
import android.view.View;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkInviteControl;
import com.bytedance.android.livesdk.chatroom.model.linkmic.PkRival;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKRivalsSearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PKRivalsSearchViewHolder holder;
    private final PkRival rival;
    private final int position;

    public PKRivalsSearchClickListener(PKRivalsSearchViewHolder pKRivalsSearchViewHolder, PkRival rival, int position) {
        this.holder = pKRivalsSearchViewHolder;
        this.rival = rival;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12578).isSupported) {
            PKRivalsSearchViewHolder holder = this.holder;
            PkRival rival = this.rival;
            int position = this.position;
            if (!PatchProxy.proxy(new Object[]{rival, position, view}, holder, PKRivalsSearchViewHolder.patchRedirect, false, 12579).isSupported) {
                // This user is already the held target user: reset the button state
                if (LinkCrossRoomDataHolder.inst().targetUserId == rival.userId) {
                    // The order is cancel, then reset PkInviteControl, then restyle, the same as
                    // the first-period row but with a different button text resource.
                    holder.callback.cancelRivalInvite(rival);
                    PkInviteControl.reset();
                    holder.actionButton.setBackgroundResource(2130843992);
                    holder.actionButton.setText(2131570879);
                    holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                    return;
                }
                // The bind-time position is passed before the rival, the reverse of the order used
                // on the cancel path.
                holder.callback.inviteRival(position, rival);
                // The holder is registered only on the invite path, after inviteRival.
                // holder.dataCenter is used here without a null check, so the holder must have
                // been given one.
                holder.dataCenter.observe("data_pk_match_state", holder);
            }
        }
    }
}
