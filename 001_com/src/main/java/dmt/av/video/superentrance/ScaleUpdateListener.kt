/*
 * Shrinks a frame layout evenly as an animator runs: an animated value of 0 keeps scale 1, 1 gives
 * 0.9, and 0.5 gives 0.95.
 */
package dmt.av.video.superentrance

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScaleUpdateListener(frameLayout: FrameLayout) : ValueAnimator.AnimatorUpdateListener {
    private val root: FrameLayout = frameLayout

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // When the patch proxy reports the call as supported, it handles the update and the scale
        // is left alone.
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 211915)
                .isSupported
        ) {
            return
        }
        val f = 1.0f - 0.1f * (animation.animatedValue as Float)
        root.scaleX = f
        root.scaleY = f
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
