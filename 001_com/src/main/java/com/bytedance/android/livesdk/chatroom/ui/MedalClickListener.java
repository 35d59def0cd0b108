/*
 * Click listener for a fans club medal entry. It reports the entry's medal to the adapter's
 * listener when one is set, then marks the entry as selected in the adapter.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MedalClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final FansClubMedalAdapter.FansClubMedalViewModel viewModel;

    MedalClickListener(FansClubMedalAdapter.FansClubMedalViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, redirect, false, 21548);
        if (proxy.isSupported) {
            return;
        }
        // Two patch checks run in turn, first for this listener and then for the view model's
        // handler; either one can replace the rest of the method.
        FansClubMedalAdapter.FansClubMedalViewModel viewModel = this.viewModel;
        // patch hook of the view model's handler
        if (!PatchProxy.proxy(new Object[]{view}, viewModel, FansClubMedalAdapter.FansClubMedalViewModel.changeQuickRedirect, false, 21550).isSupported) {
            // The listener is optional; without it, the click still updates the selection below.
            if (viewModel.adapter().listener != null) {
                viewModel.adapter().listener.onMedalClick(viewModel.medalData.medal);
            }
            viewModel.adapter().selectMedal(viewModel.medalData);
        }
    }
}
