package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The rush dialog's entrance: as it opens, its lower part moves into place and the envelope and
 * the content fade in ({@link HeaderAnimationListener} drives each frame).
 */
public final class AnimatorHelper {
    public static ChangeQuickRedirect patchRedirect;
    final RushRedEnvelopeDialog dialog;

    AnimatorHelper(RushRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    /** Plays the entrance, fading {@code target} in with the content. */
    void playHeaderAnimation(View target) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300L);
        animator.addUpdateListener(new HeaderAnimationListener(this, target));
        animator.start();
    }
}
