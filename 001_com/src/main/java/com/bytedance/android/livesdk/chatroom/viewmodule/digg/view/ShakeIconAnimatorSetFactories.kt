package com.bytedance.android.livesdk.chatroom.viewmodule.digg.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator

/** The icon's normal size, as a share of the view; the large size fills it. */
private const val NORMAL_SCALE = 0.6764706f

/** Animates the icon's [ShakeIconView.scale] between two values, redrawing it each frame. */
private fun ShakeIconView.scaleAnimator(from: Float, to: Float, millis: Long): ValueAnimator =
    ValueAnimator.ofFloat(from, to).apply {
        duration = millis
        addUpdateListener {
            scale = it.animatedValue as Float
            invalidate()
        }
    }

/** The icon grows from nothing to its normal size. */
class ShowAnimatorSetFactory(private val view: ShakeIconView) : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet().apply {
        play(view.scaleAnimator(0f, NORMAL_SCALE, 250))
    }
}

/** The icon grows from its normal size until it fills the view. */
class TurnLargeAnimatorSetFactory(private val view: ShakeIconView) : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet().apply {
        play(view.scaleAnimator(NORMAL_SCALE, 1f, 150))
    }
}

/** The large icon shrinks to its normal size, then to nothing. */
class HideLargeAnimatorSetFactory(private val view: ShakeIconView) : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet().apply {
        playSequentially(view.scaleAnimator(1f, NORMAL_SCALE, 150), view.scaleAnimator(NORMAL_SCALE, 0f, 250))
    }
}
