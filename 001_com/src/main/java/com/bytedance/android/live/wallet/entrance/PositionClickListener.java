/*
 * Click listener that forwards each click, with the clicked view, to TooltipHolder.onPositionClick
 * unless a patch handles it first.
 */
package com.bytedance.android.live.wallet.entrance;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PositionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TooltipHolder holder;

    PositionClickListener(TooltipHolder tooltipHolder) {
        this.holder = tooltipHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16775).isSupported) {
            // The view is passed through unchanged, so the holder decides what the click means.
            this.holder.onPositionClick(view);
        }
    }
}
