/*
 * Slides a view in or out over 500 ms by animating its bottom margin between minus its height and
 * zero while fading its alpha. The constructor fixes the view's layout height first; each frame
 * then recomputes the margin from the view's current height, so the view's layout parameters must
 * be RelativeLayout.LayoutParams.
 */
package com.android.ttcjpaysdk.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public final class HeightSlideAnimation extends Animation {
    private boolean expand;
    private View targetView;

    public HeightSlideAnimation(View targetView, boolean expand, int height) {
        this.targetView = targetView;
        this.expand = expand;
        setDuration(500);
        setInterpolator(new DecelerateInterpolator());
        setFillAfter(true);

        ViewGroup.LayoutParams layoutParams = this.targetView.getLayoutParams();
        layoutParams.height = height;
        this.targetView.setLayoutParams(layoutParams);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        int totalHeight = this.targetView.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.targetView
                .getLayoutParams();
        if (this.expand) {
            // For height 200 at time 0.5, expanding gives -200 + 100 = -100 and collapsing gives
            // -100, both with alpha 0.5; an expand ends at margin 0 and alpha 1.
            layoutParams.bottomMargin = (-totalHeight) + (int) (((float) totalHeight) * interpolatedTime);
        } else {
            layoutParams.bottomMargin = -((int) (((float) totalHeight) * interpolatedTime));
        }
        this.targetView.setLayoutParams(layoutParams);
        // The parent is asked to lay out again so the changed margin is applied.
        this.targetView.getParent().requestLayout();
        if (this.expand) {
            this.targetView.setAlpha((interpolatedTime * 1.0f) + 0.0f);
        } else {
            this.targetView.setAlpha((interpolatedTime * (-1.0f)) + 1.0f);
        }
        this.targetView.invalidate();
    }
}
