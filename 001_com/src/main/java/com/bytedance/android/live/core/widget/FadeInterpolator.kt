package com.bytedance.android.live.core.widget

import android.view.animation.Interpolator

/** A fade's curve: slow at both ends, fastest in the middle (0 gives 0, 0.5 gives 0.5, 1 gives 1). */
class FadeInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        (Math.cos((input + 1) * Math.PI) / 2.0 + 0.5).toFloat()
}
