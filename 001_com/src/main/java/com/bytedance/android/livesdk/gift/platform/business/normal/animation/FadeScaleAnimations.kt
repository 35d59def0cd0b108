/*
 * Implements GiftAnimationStrategy with alpha-only transitions. resetPosition places the view at x
 * 0 and the given y with zero alpha and ignores enterX; the enter animator then fades from that
 * alpha to 1. Exit fades from 1 to 0, and scale shrinks both axes from 1.35 to 1; every animation
 * runs for 200 ms. Each AnimatorSet gets a listener that forwards start and end events to the
 * optional AnimationCallback, and a null callback still lets the animation run.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.animation.PathInterpolator

/**
 * Fade and scale animations for gift entry/exit
 */
class FadeScaleAnimations : GiftAnimationStrategy {

    override fun resetPosition(view: View, enterX: Int, enterY: Int) {
        view.x = 0f
        view.y = enterY.toFloat()
        view.alpha = 0f
    }

    override fun createEnterAnimator(view: View, callback: AnimationCallback?): AnimatorSet {
        // The start value is read from view.alpha when the animator is built, so resetPosition
        // must run first to get a fade from 0; a view that is already half visible fades from 0.5.
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", view.alpha, 1f)

        return AnimatorSet().apply {
            playTogether(fadeIn) // Only alpha, no translation
            duration = 200L
            addListener(FadeInListener(callback))
        }
    }

    override fun createExitAnimator(view: View, callback: AnimationCallback?): AnimatorSet {
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)

        return AnimatorSet().apply {
            playTogether(fadeOut)
            duration = 200L
            addListener(FadeOutListener(callback))
        }
    }

    override fun createScaleAnimator(view: View, callback: AnimationCallback?): AnimatorSet {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.35f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.35f, 1f)

        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 200L
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The second control y of 1.5 is above 1, so the interpolated fraction passes 1
                // and the scale dips below 1x before settling. Before Lollipop the set keeps its
                // default interpolator.
                interpolator = PathInterpolator(0.29f, 0.22f, 0.21f, 1.5f)
            }
            addListener(ScaleListener(callback))
        }
    }

    private class FadeInListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            callback?.onEnterStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            callback?.onEnterEnd()
        }
    }

    /**
     * Exit reports only its end and sends no start event to the callback.
     */
    private class FadeOutListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback?.onExitEnd()
        }
    }

    private class ScaleListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            callback?.onScaleStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            callback?.onScaleEnd()
        }
    }
}
