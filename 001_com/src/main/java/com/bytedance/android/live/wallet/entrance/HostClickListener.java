/*
 * Click listener that opens the charge flow through its TooltipHolder, taking the Context from the
 * stored RelativeLayout at click time instead of from the clicked view.
 */
package com.bytedance.android.live.wallet.entrance;

import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HostClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TooltipHolder holder;
    private final RelativeLayout layout;

    HostClickListener(TooltipHolder tooltipHolder, RelativeLayout relativeLayout) {
        this.holder = tooltipHolder;
        this.layout = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16770).isSupported) {
            TooltipHolder tooltipHolder = this.holder;
            RelativeLayout relativeLayout = this.layout;
            if (!PatchProxy.proxy(new Object[]{relativeLayout, view}, tooltipHolder, TooltipHolder.patchRedirect, false, 16810).isSupported) {
                // The layout's Context is read on each click, so the layout must be non-null; the
                // clicked view is only passed to the patch check.
                tooltipHolder.openCharge(relativeLayout.getContext());
            }
        }
    }
}
