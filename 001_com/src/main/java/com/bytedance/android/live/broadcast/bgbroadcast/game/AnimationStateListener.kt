/*
 * Mirrors an animation's progress in a TrayAnimator's running flag: start sets it true and end
 * sets it false, while cancel and repeat change nothing here.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

import android.animation.Animator

class AnimationStateListener(private val animator: TrayAnimator): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        animator.running = false
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {
        animator.running = true
    }
}
