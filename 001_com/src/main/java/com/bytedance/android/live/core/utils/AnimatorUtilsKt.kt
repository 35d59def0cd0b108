/*
 * Provides two animator helpers: an extension that attaches an end callback to any Animator and
 * hands back the same animator for chaining, and a factory that builds an AnimatorSet scaling a
 * view on both axes. Every function and listener override first calls PatchProxy.proxy with the
 * one file-level quickRedirect, and returns its result or skips its body when that call reports
 * itself supported.
 */
package com.bytedance.android.live.core.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var quickRedirect: ChangeQuickRedirect? = null

/**
 * Each call adds a new listener, so calling it twice on one animator runs both callbacks at the
 * end. With the framework animators a cancel is followed by onAnimationEnd, so the callback runs
 * then as well.
 */
public fun <T : Animator> T.doOnEnd(callback: (animator: Animator?) -> Unit): T {
    return PatchProxy.proxy(arrayOf<Any>(this, callback), null, quickRedirect, true, 7674)
            .let {
                if (it.isSupported) it.result as T else this.also {
                    this.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                            PatchProxy.proxy(arrayOf<Any>(animation), this, quickRedirect, false, 7671)
                        }

                        // The callback gets the finished animator, which is never null here
                        // despite the nullable parameter type; the other three overrides do
                        // nothing beyond their PatchProxy call.
                        override fun onAnimationEnd(animation: Animator) {
                            if (PatchProxy.proxy(arrayOf<Any>(animation), this, quickRedirect, false, 7672)
                                            .isSupported) {
                                return
                            }
                            callback(animation)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            PatchProxy.proxy(arrayOf<Any>(animation), this, quickRedirect, false, 7669)
                        }

                        override fun onAnimationStart(animation: Animator) {
                            PatchProxy.proxy(arrayOf<Any>(animation), this, quickRedirect, false, 7670)
                        }
                    })
                }
            }
}

/**
 * The values are keyframes shared by both axes. For example, createScaleAnimator(v, 1f, 1.2f, 1f)
 * grows the view by a fifth and back. The set comes back unstarted with the default duration, so
 * the caller must start it.
 */
public fun createScaleAnimator(target: View, vararg values: Float): AnimatorSet {
    return PatchProxy.proxy(arrayOf<Any>(target, values), null, quickRedirect, true, 7673)
            .let {
                if (it.isSupported) it.result as AnimatorSet
                else AnimatorSet().apply {
                    // Both animators start at the same moment with the same keyframes, so the view
                    // scales evenly and keeps its aspect ratio.
                    playTogether(
                            ObjectAnimator.ofFloat(target, "scaleX", *values),
                            ObjectAnimator.ofFloat(target, "scaleY", *values)
                    )
                }
            }
}
