/*
 * Holds the avatar, name, subtitle, divider and action button of a plain PK user row. It also
 * keeps the callback, DataCenter and status that PKUserClickListener reads on each tap.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKUserListContract;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

public class PKUserViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public final Button actionButton;
    public final VHeadView avatarView;
    /**
     * Package-private so PKUserClickListener in this package can send invites through it.
     */
    final InteractDialogPKUserListContract.UserListCallback contractListener;
    /**
     * Kept exactly as passed in and possibly null. The click listener checks it before reading
     * link state.
     */
    DataCenter dataCenter;
    public final View divider;
    public final TextView nameView;
    public final TextView subtitleView;
    /**
     * Passed as the status of each invite. As an int field it is 0 until the binding code sets it.
     */
    public int status;

    public PKUserViewHolder(View view, InteractDialogPKUserListContract.UserListCallback callback, DataCenter dataCenter) {
        super(view);
        this.avatarView = (VHeadView) view.findViewById(2131167465);
        this.nameView = (TextView) view.findViewById(2131176488);
        // The subtitle uses the same view id that PKFirstPeriodUserViewHolder uses for its score
        // view.
        this.subtitleView = (TextView) view.findViewById(2131176258);
        this.actionButton = (Button) view.findViewById(2131166236);
        this.divider = view.findViewById(2131166677);
        this.contractListener = callback;
        this.dataCenter = dataCenter;
    }
}
