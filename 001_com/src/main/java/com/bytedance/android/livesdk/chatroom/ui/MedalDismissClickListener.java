/*
 * Click listener for a fans club medal entry that reports no medal, as null, to the adapter's
 * listener. It still passes the entry's medalData to the adapter's selectMedal.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MedalDismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final FansClubMedalAdapter.FansClubMedalViewModel viewModel;

    MedalDismissClickListener(FansClubMedalAdapter.FansClubMedalViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, redirect, false, 21549);
        if (proxy.isSupported) {
            return;
        }
        FansClubMedalAdapter.FansClubMedalViewModel viewModel = this.viewModel;
        // patch hook of the view model's handler
        if (!PatchProxy.proxy(new Object[]{view}, viewModel, FansClubMedalAdapter.FansClubMedalViewModel.changeQuickRedirect, false, 21552).isSupported) {
            if (viewModel.adapter().listener != null) {
                // Whoever receives onMedalClick must accept null, because this path sends null
                // where MedalClickListener sends a medal.
                viewModel.adapter().listener.onMedalClick(null);
            }
            // This runs whether or not a listener is set, with the same medalData the normal click
            // path uses.
            viewModel.adapter().selectMedal(viewModel.medalData);
        }
    }
}
