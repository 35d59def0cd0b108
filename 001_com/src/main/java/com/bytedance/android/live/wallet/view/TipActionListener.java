/*
 * Click listener installed by the four-argument WholeTipView constructor; it forwards the clicked
 * view to onTipClick, which shows the next tip or hides the overlay. PatchProxy can take over the
 * call first.
 */
package com.bytedance.android.live.wallet.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TipActionListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final WholeTipView tipView;

    TipActionListener(WholeTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16720).isSupported) {
            return;
        } else {
            this.tipView.onTipClick(v);
        }
    }
}
