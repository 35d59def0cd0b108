/*
 * Builds a new RotateAnimation on each invoke call; because the object is a Function0, it can be
 * passed wherever a () -> RotateAnimation is expected.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.player

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * 旋转动画工厂类
 */
internal object RotateAnimationFactory : Function0<RotateAnimation> {
    override fun invoke(): RotateAnimation {
        // It spins from 0 to 359 degrees about the view's center, since both pivots are 0.5 of the
        // view's own size.
        val rotateAnimation = RotateAnimation(
            0f, 359f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )

        // It repeats forever at constant speed, one turn per 1000 ms.
        rotateAnimation.run {
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
            duration = 1000
        }

        return rotateAnimation
    }
}
