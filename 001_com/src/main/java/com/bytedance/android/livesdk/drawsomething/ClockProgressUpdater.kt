/*
 * Mirrors each animated float value into the widget's clock progress bar. Once that value reaches
 * zero, it calls the widget's countdown-finished handler, unless the widget's redirect handles
 * that call.
 */
package com.bytedance.android.livesdk.drawsomething

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClockProgressUpdater(
        private val widget: LiveGuessDrawPlayWidget
): ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 27235).isSupported) return
        widget.mClockProgress.progress = animation.animatedValue as Float
        // toInt truncates, so any value from 0.99f down to 0 already counts as zero.
        if ((animation.animatedValue as Float).toInt() == 0) {
            if (!PatchProxy.proxy(arrayOf(), widget, LiveGuessDrawPlayWidget.changeQuickRedirect, false, 27268).isSupported) {
                widget.onCountdownFinished()
            }
        }
    }
}
