/*
 * Applies the animated height to the layout on each frame. In step with the height, it fades the
 * layout, shrinks the anchor's lower corner radius and moves the top margin toward zero.
 */
package com.bytedance.android.live.wallet;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15853).isSupported) {
            int currentHeight = (Integer) animation.getAnimatedValue();

            // progress is the share of maxHeight reached. With maxHeight 600 and a frame value of
            // 150, progress is 0.25, which gives alpha 0.25, a radius of 0.75 × cornerRadius and a
            // margin of 0.75 × topMargin. The guard skips this work when maxHeight is 0 so nothing
            // is divided by zero.
            if (this.expander.maxHeight > 0) {
                float progress = (float) currentHeight / (float) this.expander.maxHeight;
                this.layout.setAlpha(progress);//透明渐变
                this.expander.setCornerRadius(this.expander.cornerRadius * (1.0F - progress));
                UIUtils.updateLayoutMargin(this.expander.layout, -3, (int) ((float) this.expander.topMargin * (1.0F
                        - progress)), -3, -3);
            }

            UIUtils.updateLayout(this.layout, -3, currentHeight);
        }
    }

    HeightUpdateListener(RelativeLayoutExpander expander, RelativeLayout layout) {
        this.expander = expander;
        this.layout = layout;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    final RelativeLayout layout;

    final RelativeLayoutExpander expander;
}
