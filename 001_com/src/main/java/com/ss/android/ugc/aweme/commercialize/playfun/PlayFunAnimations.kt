/*
 * Builds animators that move a view. One slides its translationY to a target, and the other moves
 * translationX and translationY along a Path. Every entry point and the listener first pass their
 * arguments to PatchProxy and return its result when it reports support. Below Lollipop, path
 * motion comes from a 0-to-1 ValueAnimator whose PathUpdateListener samples the path on each
 * frame.
 */
package com.ss.android.ugc.aweme.commercialize.playfun

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Build
import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object PlayFunAnimations {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun animateTranslationY(view: View, y: Float): Animator {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, y), this, changeQuickRedirect, false, 74710)
        if (result.isSupported) {
            return result.result as Animator
        }
        // The animation starts from the view's current translationY, so for example it runs from 0
        // to 120 over 300 ms.
        return ObjectAnimator.ofFloat(view, "translationY", view.translationY,
            y).apply {
            duration = 300
        }
    }

    fun animateAlongPath(view: View, path: Path): Animator {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, path), this, changeQuickRedirect, false, 74715)
        if (result.isSupported) {
            return result.result as Animator
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The path's coordinates become translation values directly, not offsets added to the
            // view's current translation.
            return ObjectAnimator.ofFloat(view, "translationX", "translationY", path)
        } else {
            // Older platforms lack path-based ObjectAnimator, so drive the position manually
            return ValueAnimator.ofFloat(*floatArrayOf(0f, 1f)).apply {
                addUpdateListener(PathUpdateListener(PathMeasure(path, false), FloatArray(2), view))
            }
        }
    }

    /**
     * fractions is a reused buffer that receives the sampled x and y on every frame, so it needs
     * at least two slots.
     */
    class PathUpdateListener(
        private val measure: PathMeasure,
        private val fractions: FloatArray,
        private val view: View
    ) : ValueAnimator.AnimatorUpdateListener {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 74707).isSupported) {
                return;
            }
            animation?.apply {
                // The animated fraction is mapped to a distance along the path: with a length of
                // 200 and a fraction of 0.25, it samples the point 50 units in. The tangent is not
                // needed, so null is passed.
                measure.getPosTan(measure.length * animatedFraction, fractions, null)
                view.apply {
                    translationX = fractions[0]
                    translationY = fractions[1]
                }
            }
        }
    }
}
