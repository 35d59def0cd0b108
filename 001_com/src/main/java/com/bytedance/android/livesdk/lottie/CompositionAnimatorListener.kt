package com.bytedance.android.livesdk.lottie

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

/**
 * Follows one LottieEvent's animation: at its start the widget shows it (showAnimation), at its end
 * or cancel the event's callback hears it is complete and this listener leaves the view.
 */
class CompositionAnimatorListener(
    private val widget: CommonLottieAnimationWidget,
    private val event: LottieEvent,
) : AnimatorListenerAdapter() {
    private var done = false

    override fun onAnimationStart(animation: Animator) {
        widget.showAnimation(event)
    }

    override fun onAnimationEnd(animation: Animator) {
        finish()
    }

    override fun onAnimationCancel(animation: Animator) {
        finish()
    }

    private fun finish() {
        if (done) {
            return
        }
        done = true
        widget.lottieView?.removeAnimatorListener(this)
        event.callback.onComplete()
    }
}
