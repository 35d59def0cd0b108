/*
 * Click listener that asks the owning fragment's presenter to refresh, skipped when PatchProxy
 * reports a supported result.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VCDDiamondFragment$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VCDDiamondFragment fragment;

    VCDDiamondFragment$4(VCDDiamondFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16399).isSupported) {
            // The presenter field is read at click time, so it must be set on the fragment before
            // any click arrives.
            this.fragment.presenter.refresh();
        }
    }
}
