package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKSearchContract;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.model.linkmic.PkRival;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A row of the PK rival search: the found anchor's name and room, and a button that invites the
 * anchor to a PK or, once invited, takes the invite back (PKRivalsSearchClickListener). After an
 * invite the row follows "data_pk_match_state" and shows the invite as it stands.
 */
public class PKRivalsSearchViewHolder extends RecyclerView.ViewHolder implements Observer<KVData> {
    public static ChangeQuickRedirect patchRedirect;
    public final TextView nameView;
    public final TextView subtitleView;
    public final Button actionButton;
    public final InteractDialogPKSearchContract.SearchCallback callback;
    public final DataCenter dataCenter;
    private PkRival rival;

    public PKRivalsSearchViewHolder(View view, InteractDialogPKSearchContract.SearchCallback callback, DataCenter dataCenter) {
        super(view);
        this.nameView = view.findViewById(R.id.pk_user_name);
        this.subtitleView = view.findViewById(R.id.pk_user_subtitle);
        this.actionButton = view.findViewById(R.id.pk_user_action);
        this.callback = callback;
        this.dataCenter = dataCenter;
    }

    /** Shows {@code rival}, the row at {@code position} of the found anchors. */
    public void bind(int position, PkRival rival) {
        this.rival = rival;
        nameView.setText(rival.nickname == null ? String.valueOf(rival.userId) : rival.nickname);
        subtitleView.setText(itemView.getResources().getString(R.string.ttlive_pk_search_room, rival.roomId));
        showInvite();
        actionButton.setOnClickListener(new PKRivalsSearchClickListener(this, rival, position));
    }

    private void showInvite() {
        boolean invited = rival != null && rival.userId != 0 && LinkCrossRoomDataHolder.inst().targetUserId == rival.userId;
        actionButton.setBackgroundResource(invited ? R.drawable.ttlive_pk_invite_cancel_bg : R.drawable.ttlive_pk_invite_button_bg);
        actionButton.setText(invited ? R.string.ttlive_pk_search_cancel_invite : R.string.ttlive_pk_search_invite);
        actionButton.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onChanged(KVData data) {
        showInvite();
    }
}
