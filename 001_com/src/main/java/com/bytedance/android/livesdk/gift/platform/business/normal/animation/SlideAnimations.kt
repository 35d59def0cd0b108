/*
 * Implements GiftAnimationStrategy with a horizontal slide in. resetPosition places the view at
 * the given enter coordinates, and the enter animator moves translationX from the view's current x
 * to 0 over 250 ms. Exit is a 250 ms fade from 1 to 0 with no movement. Scale shrinks both axes
 * from 1.35 to 1 on the same overshooting curve the fade strategy uses. Listeners forward start
 * and end events to the optional AnimationCallback.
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
 * Slide animations for gift entry/exit
 */
class SlideAnimations : GiftAnimationStrategy {

    override fun resetPosition(view: View, enterX: Int, enterY: Int) {
        view.setX(enterX.toFloat())
        view.setY(enterY.toFloat())
    }

    override fun createEnterAnimator(view: View, callback: AnimationCallback?): AnimatorSet {
        // translationX starts at view.x, which is left plus translationX. For a view whose left is
        // 0, resetPosition with enterX -300 gives a slide from -300 to 0.
        val moveRight = ObjectAnimator.ofFloat(view, "translationX", view.x, 0f)

        return AnimatorSet().apply {
            playTogether(moveRight)
            duration = 250L
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Both y control values (0.94 and 1) lie within 0 to 1, so this ease-out curve
                // never overshoots and the slide stops exactly at 0.
                interpolator = PathInterpolator(0.32f, 0.94f, 0.6f, 1f)
            }
            addListener(SlideInListener(callback))
        }
    }

    override fun createExitAnimator(view: View, callback: AnimationCallback?): AnimatorSet {
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)

        return AnimatorSet().apply {
            playTogether(fadeOut)
            duration = 250L
            addListener(SlideOutListener(callback))
        }
    }

    override fun createScaleAnimator(view: View, callback: AnimationCallback?): AnimatorSet {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.35f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.35f, 1f)

        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 250L
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                interpolator = PathInterpolator(0.29f, 0.22f, 0.21f, 1.5f)
            }
            addListener(SlideScaleListener(callback))
        }
    }

    private class SlideInListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            callback?.onEnterStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            callback?.onEnterEnd()
        }
    }

    private class SlideOutListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback?.onExitEnd()
        }
    }

    private class SlideScaleListener(private val callback: AnimationCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            callback?.onScaleStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            callback?.onScaleEnd()
        }
    }
}
