package com.bytedance.android.livesdk.gift.platform.core.ui;

import android.animation.Animator;

/**
 * An animator listener that does nothing: subclasses take the callbacks they need.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
