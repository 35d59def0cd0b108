/*
 * Click listener installed by the one-argument WholeTipView constructor; it forwards the clicked
 * view to onTipClick, which shows the next tip or hides the overlay. PatchProxy can take over the
 * call first.
 */
package com.bytedance.android.live.wallet.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TipAdvanceListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final WholeTipView tipView;

    TipAdvanceListener(WholeTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16717).isSupported) {
            return;
        } else {
            this.tipView.onTipClick(v);
        }
    }
}
