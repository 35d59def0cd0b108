/*
 * Global layout listener that places the tooltip once layout has run: it unregisters itself, then
 * positions tooltipView horizontally centered on a target view found in contentView and 3dp below
 * it.
 */
package com.bytedance.android.live.wallet.entrance;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Global layout listener that used to relayout tooltip.
 *
 */
public final class TooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect patchRedirect;
    final TooltipHolder holder;

    TooltipLayoutListener(TooltipHolder tooltipHolder) {
        this.holder = tooltipHolder;
    }

    @Override
    public final void onGlobalLayout() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16780).isSupported) {
            TooltipHolder tooltipHolder = this.holder;
            // Removing itself first makes the placement run once; below API 16 (JELLY_BEAN) only
            // the older removeGlobalOnLayoutListener name exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                tooltipHolder.anchorLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                tooltipHolder.anchorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            View targetView = tooltipHolder.contentView.findViewById(2131166696);
            int x = tooltipHolder.getLocationX(targetView);
            // Half the width difference lines up both centers: x 100, tooltip 200, target 80 gives
            // offset 60 and leftMargin 40; a narrower tooltip gives a negative offset.
            int xOffset = (tooltipHolder.tooltipView.getWidth() - targetView.getWidth()) / 2;
            int y = tooltipHolder.getLocationY(targetView);
            int diff = targetView.getHeight();
            // -2 is WRAP_CONTENT for width and height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.leftMargin = x - xOffset;
            // The top edge sits at the target's bottom plus 3dp in pixels, e.g. y 50, height 30,
            // density 2 gives 86.
            params.topMargin = y + diff + ((int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 3.0f));
            tooltipHolder.tooltipView.setLayoutParams(params);
        }
    }
}
