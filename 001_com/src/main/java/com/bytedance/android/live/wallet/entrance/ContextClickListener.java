/*
 * Click listener that opens the charge flow through its TooltipHolder, using the Context fixed at
 * construction rather than the clicked view's.
 */
package com.bytedance.android.live.wallet.entrance;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContextClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TooltipHolder holder;
    private final Context context;

    ContextClickListener(TooltipHolder tooltipHolder, Context context) {
        this.holder = tooltipHolder;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16774).isSupported) {
            TooltipHolder tooltipHolder = this.holder;
            Context context = this.context;
            // The second check uses TooltipHolder's own redirect, so a patch on the holder's click
            // handling can also stop openCharge from running.
            if (!PatchProxy.proxy(new Object[]{context, view}, tooltipHolder, TooltipHolder.patchRedirect, false, 16806).isSupported) {
                tooltipHolder.openCharge(context);
            }
        }
    }
}
