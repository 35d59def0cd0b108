/*
 * Handles the start and end of one height animation started by
 * RelativeLayoutExpander.animateExpand. It sets the layout to the start height when the run begins
 * and to the end height when it ends, then restores the anchor's lower corner radius.
 */
package com.bytedance.android.live.wallet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeightAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationStart(Animator animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15854).isSupported) {
            super.onAnimationStart(animation);
            UIUtils.updateLayout(this.layout, -3, this.startHeight);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel. So cancelAnimation leaves the layout
        // at the target height with the final radius, not part way.
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15855).isSupported) {
            super.onAnimationEnd(animation);
            UIUtils.updateLayout(this.layout, -3, this.endHeight);
            // radius is 0 after expanding and the reference corner radius after collapsing.
            // Clearing animator afterwards means cancelAnimation finds nothing left to cancel.
            this.expander.setCornerRadius(this.radius);
            this.expander.animator = null;
        }
    }

    HeightAnimatorListener(RelativeLayoutExpander expander, RelativeLayout layout, int startHeight, int endHeight, float radius) {
        this.expander = expander;
        this.layout = layout;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.radius = radius;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    final int endHeight;

    final int startHeight;

    final float radius;

    final RelativeLayout layout;

    final RelativeLayoutExpander expander;
}
