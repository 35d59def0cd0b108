/*
 * A FrameLayout badge that works out its sizes from dp values at construction and builds its icon
 * lazily, the first time it is attached to a window. onAttachedToWindow adds one AutoRTLImageView
 * with a 5 dp top and start margin and sets the background. The attach and detach callbacks keep
 * the attached flag in step with the window.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.android.live.uikit.rtl.AutoRTLImageView;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AirDropGiftBadgeView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    ImageView iconView;
    int iconSize;
    private int badgeSize;
    private int containerSize;
    private boolean attached;

    public AirDropGiftBadgeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Sizes are converted once here, and the (int) casts truncate, so a fractional pixel result
     * such as 52.5 becomes 52.
     */
    private AirDropGiftBadgeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        this.containerSize = (int) UIUtils.dip2Px(getContext(), 36.0f);
        this.iconSize = (int) UIUtils.dip2Px(getContext(), 26.0f);
        this.badgeSize = (int) UIUtils.dip2Px(getContext(), 20.0f);
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29678).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        this.attached = true;
        // The null check means detaching and reattaching reuses the existing icon instead of
        // adding another. A second patch hook can skip only the icon creation, after attached has
        // already been set.
        if (this.iconView == null && !PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29677).isSupported) {
            this.iconView = new AutoRTLImageView(getContext());
            int dip2Px = (int) UIUtils.dip2Px(getContext(), 5.0f);
            LayoutParams layoutParams = new LayoutParams(this.iconSize, this.iconSize);
            layoutParams.topMargin = dip2Px;
            layoutParams.leftMargin = dip2Px;
            // setMarginStart exists only from API 17, so older releases rely on leftMargin alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(dip2Px);
            }
            this.iconView.setLayoutParams(layoutParams);
            addView(this.iconView);
            setBackgroundResource(2130845425);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29680).isSupported) {
            return;
        }
        this.attached = false;
        super.onDetachedFromWindow();
    }
}
