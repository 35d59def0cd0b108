/*
 * Builds the pulse animation for a combo gift view and reports its end through AnimationCallback.
 * buildComboAnimation reads the combo style setting and passes the work to one of three builders.
 * One builder chains ObjectAnimators; the other two run a single 300 ms ValueAnimator on the
 * shared overshoot interpolator, with the per-frame work done by TrailUpdateListener or
 * LabelScaleUpdateListener. Each builder that returns a non-empty set attaches an
 * AnimationEndListener for Phase.comb, so onComb runs when the set ends. The caller must start the
 * returned set itself.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;

import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 连击动画管理器
 */
public final class ComboAnimator {
    /**
     * Hook for the Robust hot-patch library: when PatchProxy reports a call as supported, the
     * patch's result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Overshoot curve f(t) = (t-1)^2((k+1)(t-1)+k)+1 with k = 2, so f(0)=0 and f(1)=1, but t=0.5
     * already gives 1.125; the update listeners therefore see fractions above 1 before the
     * animation settles.
     */
    private static final Interpolator overshootInterpolator = new Interpolator() {
        private final float tension;

        {
            tension = 2.0f;
        }

        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return (t * t * ((tension + 1) * t + tension) + 1.0f);
        }
    };

    /**
     * Style 1 picks the split-label animation, 2 the trail animation, and any other value, 0
     * included, the scale-pop default.
     */
    public static AnimatorSet buildComboAnimation(View parent, AnimationCallback animCallback) {
        ChangeQuickRedirect changeQuickRedirect = ComboAnimator.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, animCallback}, null, changeQuickRedirect, true, 30935);
        if (result.isSupported) {
            return (AnimatorSet) result.result;
        }
        // 根据配置选择连击动画样式
        int style = GiftSettings.getInstance().getValue(GiftSettingKeys.KEY_NORMAL_GIFT_COMBO_ANIM_STYLE, 0).intValue();
        return style == 1 ? buildSplitComboAnimation(parent, animCallback) : style == 2 ? buildTrailComboAnimation(parent, animCallback) : buildDefaultComboAnimation(parent, animCallback);
    }

    /**
     * Three stages, 500 ms in all: 300 ms shrinking from 4x to 1x while alpha fades in over the
     * first 100 ms, then 100 ms growing to 1.5x, then 100 ms settling back to 1x.
     */
    private static AnimatorSet buildDefaultComboAnimation(View parent, final AnimationCallback callback) {
        ChangeQuickRedirect changeQuickRedirect = ComboAnimator.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, callback}, null, changeQuickRedirect, true, 30933);
        if (proxyResult.isSupported) {
            return (AnimatorSet) proxyResult.result;
        }
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(parent, "scaleX", new float[]{4.0f, 1.0f});
        scaleX1.setDuration(300L);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(parent, "scaleY", new float[]{4.0f, 1.0f});
        scaleY1.setDuration(300L);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(parent, "alpha", new float[]{0.0f, 1.0f});
        alpha1.setDuration(100L);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(parent, "scaleX", new float[]{1.0f, 1.5f});
        scaleX2.setDuration(100L);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(parent, "scaleY", new float[]{1.0f, 1.5f});
        scaleY2.setDuration(100L);
        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(parent, "scaleX", new float[]{1.5f, 1.0f});
        scaleX3.setDuration(100L);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(parent, "scaleY", new float[]{1.5f, 1.0f});
        scaleY3.setDuration(100L);
        AnimatorSet appearanceSet = new AnimatorSet();
        appearanceSet.playTogether(new Animator[]{scaleX1, scaleY1, alpha1});
        AnimatorSet tmpSet = new AnimatorSet();
        tmpSet.playTogether(new Animator[]{scaleX2, scaleY2});
        AnimatorSet additionalSet = new AnimatorSet();
        additionalSet.playTogether(new Animator[]{scaleX3, scaleY3});
        AnimatorSet finalSet = new AnimatorSet();
        // Each stage starts at the scale the previous one ended on, so playing them in sequence
        // gives a pulse with no jumps.
        finalSet.playSequentially(new Animator[]{appearanceSet, tmpSet, additionalSet});
        // The listener is on the outer set, so onComb fires once, after the last stage.
        finalSet.addListener(new AnimationEndListener(Phase.comb, callback));
        return finalSet;
    }

    private static AnimatorSet buildTrailComboAnimation(View parent, AnimationCallback callback) {
        ChangeQuickRedirect changeQuickRedirect = ComboAnimator.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, callback}, null, changeQuickRedirect, true, 30934);
        if (proxyResult.isSupported) {
            return (AnimatorSet) proxyResult.result;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // A null parent yields an empty set with no end listener, so onComb is not called in this
        // case.
        if (parent == null) {
            return animatorSet;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        Bounds bounds1 = new Bounds(0.0f, 0.0f);
        Bounds bounds2 = new Bounds(0.0f, 0.0f);
        // The view's x and y are read once here and act as the fixed centre for the per-frame
        // bounds.
        valueAnimator.addUpdateListener(new TrailUpdateListener(parent, bounds1, parent.getX(), bounds2, parent.getY()));
        valueAnimator.setInterpolator(overshootInterpolator);
        valueAnimator.setDuration(300L);
        animatorSet.play(valueAnimator);
        animatorSet.addListener(new AnimationEndListener(Phase.comb, callback));
        return animatorSet;
    }

    private static AnimatorSet buildSplitComboAnimation(View parent, AnimationCallback callback) {
        ChangeQuickRedirect changeQuickRedirect = ComboAnimator.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, callback}, null, changeQuickRedirect, true, 30932);
        if (proxyResult.isSupported) {
            return (AnimatorSet) proxyResult.result;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        TextView x4 = parent.findViewById(R.id.bbb);
        TextView ge = parent.findViewById(R.id.bbe);
        TextView mult = parent.findViewById(R.id.bbg);
        // If any label is missing, the set is empty and has no listener, so onComb is not called.
        if (x4 == null || ge == null || mult == null) {
            return animatorSet;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        Bounds bounds1 = new Bounds(0.0f, 0.0f);
        Bounds bounds2 = new Bounds(0.0f, 0.0f);
        // The labels map in order to firstLabel, secondLabel and thirdLabel, and the centre point
        // is the third label's position, not the parent's.
        valueAnimator.addUpdateListener(new LabelScaleUpdateListener(x4, ge, mult, bounds1, bounds2, parent, mult.getX(), mult.getY()));
        valueAnimator.setInterpolator(overshootInterpolator);
        valueAnimator.setDuration(300L);
        animatorSet.play(valueAnimator);
        animatorSet.addListener(new AnimationEndListener(Phase.comb, callback));
        return animatorSet;
    }

    /**
     * Selects which AnimationCallback method an AnimationEndListener calls; the builders here use
     * only comb.
     */
    public enum Phase {
        entry,
        comb,
        show,
        exit;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public interface AnimationCallback {
        void onEntry();
        void onComb();
        void onShow();
        void onExit();
    }

    /**
     * Mutable min/max pair that an update listener rewrites on each frame; each animation gets its
     * own pair.
     */
    static final class Bounds {
        public float min = 0.0f;
        public float max = 0.0f;

        Bounds(float min2, float max2) {
        }
    }

    public static final class AnimationEndListener implements Animator.AnimatorListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private AnimationCallback callback;
        private Phase phase;

        public final void onAnimationCancel(Animator animation) {
        }

        public final void onAnimationRepeat(Animator animation) {
        }

        public AnimationEndListener(Phase phase2, AnimationCallback callback2) {
            this.callback = callback2;
            this.phase = phase2;
        }

        public final void onAnimationStart(Animator animation) {
        }

        /**
         * Android also calls onAnimationEnd after a cancel, so the phase callback runs whether the
         * set finished or was cancelled; with a null callback nothing happens.
         */
        public final void onAnimationEnd(Animator animation) {
            ChangeQuickRedirect changeQuickRedirect = AnimationEndListener.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 30929).isSupported && this.callback != null) {
                switch (phase) {
                    case entry:
                        this.callback.onEntry();
                        return;
                    case comb:
                        this.callback.onComb();
                        return;
                    case show:
                        this.callback.onShow();
                        return;
                    case exit:
                        this.callback.onExit();
                        // Dropping the callback after exit means a later end event on this
                        // listener calls nothing.
                        callback = null;
                        return;
                }
            }
        }
    }
}
