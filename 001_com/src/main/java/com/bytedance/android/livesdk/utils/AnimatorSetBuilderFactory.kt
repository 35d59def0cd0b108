package com.bytedance.android.livesdk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

/**
 * Animator sets written as a block: [AnimatorBuilder]s (added with [AnimatorGroupBuilder.addAnimator])
 * grouped to run [AnimatorGroupBuilder.together] or [AnimatorGroupBuilder.sequentially], with a start
 * and an end callback.
 */
object AnimatorSetBuilderFactory {
    @JvmStatic
    fun generate(block: AnimatorSetBuilder.() -> Unit): AnimatorSetBuilder = AnimatorSetBuilder().apply(block)
}

open class AnimatorGroupBuilder(private val playTogether: Boolean) {
    private val animators = ArrayList<Animator>()

    fun together(block: AnimatorGroupBuilder.() -> Unit) {
        animators.add(AnimatorGroupBuilder(true).apply(block).build())
    }

    fun sequentially(block: AnimatorGroupBuilder.() -> Unit) {
        animators.add(AnimatorGroupBuilder(false).apply(block).build())
    }

    fun addAnimator(block: AnimatorBuilder.() -> Unit) {
        animators.add(AnimatorBuilder().apply(block).build())
    }

    open fun build(): Animator = AnimatorSet().apply {
        if (playTogether) playTogether(animators) else playSequentially(animators)
    }
}

/** The whole set: [start] plays it (from the beginning again while it runs). */
class AnimatorSetBuilder : AnimatorGroupBuilder(true) {
    var onStart: (() -> Unit)? = null
    var onEnd: (() -> Unit)? = null

    private val set: Animator by lazy {
        build().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
        }
    }

    fun start() {
        if (set.isRunning) {
            set.cancel()
        }
        set.start()
    }
}
