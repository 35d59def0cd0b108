/*
 * Opens a confirmation dialog when the light icon of a fan club row is tapped. It keeps the
 * holder, the row's RankItem and an int named position, which bind fills with the club's
 * autoRenewal value. A position of 1 selects one message and confirm label, and any other value
 * selects the other pair. The confirm button hands the same three values to
 * LightToggleDialogClickListener, and the second button only dismisses the dialog.
 */
package com.bytedance.android.livesdk.adapter;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.model.RankList;
import com.bytedance.android.livesdk.widget.LiveDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FansClubLightClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FansClubAutoLightAdapter.FansClubAutoLightViewHolder holder;
    private final RankList.RankItem item;
    private final int position;

    FansClubLightClickListener(FansClubAutoLightAdapter.FansClubAutoLightViewHolder fansClubAutoLightViewHolder, int i, RankList.RankItem rankItem) {
        this.holder = fansClubAutoLightViewHolder;
        this.position = i;
        this.item = rankItem;
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = FansClubLightClickListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17471).isSupported) {
            return;
        }
        // The fields are copied into locals so that the hook call and the dialog builder use the
        // same values.
        FansClubAutoLightAdapter.FansClubAutoLightViewHolder holder = this.holder;
        int position = this.position;
        RankList.RankItem item = this.item;
        ChangeQuickRedirect holderRedirect = FansClubAutoLightAdapter.FansClubAutoLightViewHolder.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{position, item, view}, holder, holderRedirect, false, 17478).isSupported) {
            // Ask for confirmation before switching the auto light setting.
            LiveDialog.Builder builder = new LiveDialog.Builder(holder.itemView.getContext()).setTitle(2131571167);
            LiveDialog.Builder messageBuilder = builder.setMessage(position == 1 ? 2131571168 : 2131571171);
            // Button 0 is the confirm action and button 1 the dismiss action; show is called at
            // the end of the builder chain.
            messageBuilder.setButton(0, position == 1 ? 2131572429 : 2131572430, new LightToggleDialogClickListener(holder, position, item))
                    .setButton(1, 2131570079, new DismissDialogClickListener(holder)).show();
        }
    }
}
