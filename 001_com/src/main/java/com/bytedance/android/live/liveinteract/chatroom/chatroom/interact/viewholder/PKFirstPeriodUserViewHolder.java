/*
 * Binds the views of one first-period user row. It also keeps what PKFirstPeriodClickListener
 * reads on a tap: the UserListCallback for invites, a DataCenter for link state, the status sent
 * with each invite, and the action button that gets restyled. The two linkMap helpers say whether
 * a room's linkMap holds a given key, and a patch can supply the answer instead.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKUserListContract;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PKFirstPeriodUserViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public final Button actionButton;
    public final VHeadView avatarView;
    /**
     * Package-private so the click listener in this package can call invite and cancelInvite
     * directly.
     */
    final InteractDialogPKUserListContract.UserListCallback contractListener;
    /**
     * May be null, and the click listener then skips the link-state check instead of failing.
     */
    DataCenter dataCenter;
    public final View divider;
    public View extraRowView;
    public View extraView;
    public final TextView nameView;
    public final TextView rankView;
    public final VHeadView secondAvatarView;
    public int index;
    public final TextView subtitleView;
    public final TextView scoreView;
    /**
     * Sent unchanged as the status of every invite from this row. As an int field it is 0 until
     * the binding code sets it.
     */
    public int status;
    public final TextView titleView;

    public PKFirstPeriodUserViewHolder(View view, InteractDialogPKUserListContract.UserListCallback callback, DataCenter dataCenter) {
        super(view);
        this.avatarView = (VHeadView) view.findViewById(2131167465);
        this.nameView = (TextView) view.findViewById(2131176488);
        this.scoreView = (TextView) view.findViewById(2131176258);
        this.actionButton = (Button) view.findViewById(2131166236);
        this.divider = view.findViewById(2131166677);
        this.titleView = (TextView) view.findViewById(2131175727);
        this.subtitleView = (TextView) view.findViewById(2131176880);
        this.secondAvatarView = (VHeadView) view.findViewById(2131168611);
        this.extraRowView = view.findViewById(2131175786);
        this.extraView = view.findViewById(2131175805);
        this.rankView = (TextView) view.findViewById(2131176360);
        this.contractListener = callback;
        this.dataCenter = dataCenter;
    }

    public boolean hasLinkMapKey8(Room room) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 12569);
        // If a patch handles the call, its boxed Boolean is returned. Otherwise a null linkMap
        // counts as having no key, so it gives false instead of throwing.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : room.linkMap != null && room.linkMap.containsKey("8");
    }

    public boolean hasLinkMapKey7(Room room) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 12573);
        // Same shape as hasLinkMapKey8 but checks key "7". A linkMap that holds only "7" gives
        // true here and false there.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : room.linkMap != null && room.linkMap.containsKey("7");
    }
}
