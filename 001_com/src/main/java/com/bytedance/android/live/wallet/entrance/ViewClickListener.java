/*
 * Click listener that hands each click, with its view, to TooltipHolder.onViewClick, unless a
 * patch takes the call first.
 */
package com.bytedance.android.live.wallet.entrance;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TooltipHolder holder;

    ViewClickListener(TooltipHolder tooltipHolder) {
        this.holder = tooltipHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16778).isSupported) {
            // Keeps no state besides the holder, so all click handling lives in TooltipHolder.
            this.holder.onViewClick(view);
        }
    }
}
