/*
 * Runs when the user confirms the auto light change. It closes the confirm dialog, creates a
 * progress dialog and sends editAutoLight for the row's anchor. The value sent is the opposite of
 * position: 1 sends 0, and any other value sends 1. The subscription is added to the holder with
 * addDisposable. Both result consumers receive the progress dialog so that either one can dismiss
 * it.
 */
package com.bytedance.android.livesdk.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.chatroom.model.RankList;
import com.bytedance.android.livesdk.utils.DialogFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LightToggleDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FansClubAutoLightAdapter.FansClubAutoLightViewHolder holder;
    final RankList.RankItem item;
    final int position;

    LightToggleDialogClickListener(FansClubAutoLightAdapter.FansClubAutoLightViewHolder fansClubAutoLightViewHolder, int i, RankList.RankItem rankItem) {
        this.holder = fansClubAutoLightViewHolder;
        this.position = i;
        this.item = rankItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChangeQuickRedirect changeQuickRedirect = LightToggleDialogClickListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 17477).isSupported) {
            return;
        }
        // The confirm dialog is closed first, so only the progress dialog stays up while the
        // request runs.
        dialogInterface.dismiss();
        Context context = this.holder.itemView.getContext();
        // The progress text follows the same position test as the value sent below.
        ProgressDialog progressDialog = DialogFactory.createProgressDialog(context, ResourceUtils.getAppString(this.position == 1 ? 2131571166 : 2131571173));
        FansClubAutoLightAdapter.FansClubAutoLightViewHolder fansClubAutoLightViewHolder = this.holder;
        // For example, an item with autoRenewal 1 sends 0 for its anchor id.
        fansClubAutoLightViewHolder.addDisposable(fansClubAutoLightViewHolder.fansClubApi.editAutoLight(this.item.anchor.getId(), this.position == 1 ? 0 : 1).compose(RxUtils.createSubject()).subscribe(new LightToggleSuccessConsumer(this, progressDialog, this.item), new LightToggleErrorConsumer(this, progressDialog)));
    }
}
