/*
 * Handles a successful auto light request. It dismisses the progress dialog, copies the returned
 * club into the row's RankItem, shows a toast for the new state and redraws the list. The new
 * state is read from the FansClubHolder in the response data. If the response, its data or its
 * fansclub is null, the item is left as it is and the state is taken as 0.
 */
package com.bytedance.android.livesdk.adapter;

import android.app.ProgressDialog;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.FansClubHolder;
import com.bytedance.android.livesdk.chatroom.model.RankList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LightToggleSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LightToggleDialogClickListener owner;
    private final ProgressDialog dialog;
    private final RankList.RankItem item;

    LightToggleSuccessConsumer(LightToggleDialogClickListener lightToggleDialogClickListener, ProgressDialog progressDialog, RankList.RankItem rankItem) {
        this.owner = lightToggleDialogClickListener;
        this.dialog = progressDialog;
        this.item = rankItem;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LightToggleSuccessConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17473).isSupported) {
            return;
        }
        LightToggleDialogClickListener lightToggleDialogClickListener = this.owner;
        ProgressDialog progressDialog = this.dialog;
        RankList.RankItem rankItem = this.item;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        ChangeQuickRedirect ownerRedirect = LightToggleDialogClickListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{progressDialog, rankItem, apiResponse2}, lightToggleDialogClickListener, ownerRedirect, false, 17476).isSupported) {
            progressDialog.dismiss();
            // i stays 0 unless the response carries a club, so a bare response shows the same
            // toast as an autoRenewal of 0.
            int i = 0;
            if (!(apiResponse2 == null || apiResponse2.data == null || ((FansClubHolder) apiResponse2.data).fansclub == null)) {
                i = ((FansClubHolder) apiResponse2.data).fansclub.autoRenewal;
                // Replacing the item's club lets bind draw the new icon and pass the new state on
                // the next tap.
                rankItem.fansclub = ((FansClubHolder) apiResponse2.data).fansclub;
            }
            // An autoRenewal of 1 selects the first message; 0 or any other value selects the
            // second.
            ToastUtils.showToast(i == 1 ? 2131571172 : 2131571169);
            // The whole list is rebound, not just the changed row, because the holder's position
            // is not passed along.
            lightToggleDialogClickListener.holder.adapter.notifyDataSetChanged();
        }
    }
}
