/*
 * Click listener that asks its TooltipHolder to show a message, identified by a fixed resource id,
 * in the clicked view's Context.
 */
package com.bytedance.android.live.wallet.entrance;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MessageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TooltipHolder holder;

    MessageClickListener(TooltipHolder tooltipHolder) {
        this.holder = tooltipHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16773).isSupported) {
            TooltipHolder tooltipHolder = this.holder;
            if (!PatchProxy.proxy(new Object[]{view}, tooltipHolder, TooltipHolder.patchRedirect, false, 16796).isSupported) {
                // Taking the Context from the clicked view means this listener has no Context of
                // its own to store.
                tooltipHolder.showMessage(view.getContext(), 2131571921);
            }
        }
    }
}
