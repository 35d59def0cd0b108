/*
 * Consumer that, for each rank-list response, adds the number of returned ranks to the fans-club
 * view model's loadedCount.
 */
package com.bytedance.android.livesdk.viewmodel;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.model.RankList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FansClubAutoLightConsumer implements Consumer {

    public static ChangeQuickRedirect redirect;

    private final FansClubAutoLightViewModel viewModel;

    /**
     * Package-private, so only code in this package creates it.
     */
    FansClubAutoLightConsumer(FansClubAutoLightViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 39090).isSupported) {
            return;
        }
        FansClubAutoLightViewModel viewModel = this.viewModel;
        BaseResponse2 response = (BaseResponse2) v;
        // The check goes through the view model's redirect, so a patch there can replace counting.
        // A null response or null data skips the update.
        if (!PatchProxy.proxy(new Object[]{response}, viewModel, FansClubAutoLightViewModel.redirect, false, 39095).isSupported
                && response != null && response.data != null) {
            List list = ((RankList) response.data).ranks;
            // A null rank list also leaves the count as is; otherwise, e.g., loadedCount 20 plus a
            // page of 10 ranks gives 30.
            if (list != null) {
                viewModel.loadedCount += list.size();
            }
        }
    }
}
