package com.bytedance.android.livesdk.gift.platform.business.normal.animation

import android.animation.AnimatorSet
import android.view.View

/**
 * Base interface for gift animation strategies
 */
interface GiftAnimationStrategy {
    /**
     * Create enter animation for the gift view
     */
    fun createEnterAnimator(view: View, callback: AnimationCallback?): AnimatorSet

    /**
     * Create exit animation for the gift view
     */
    fun createExitAnimator(view: View, callback: AnimationCallback?): AnimatorSet

    /**
     * Create scale animation for the gift view
     */
    fun createScaleAnimator(view: View, callback: AnimationCallback?): AnimatorSet

    /**
     * Reset view to enter position
     */
    fun resetPosition(view: View, enterX: Int, enterY: Int)
}
