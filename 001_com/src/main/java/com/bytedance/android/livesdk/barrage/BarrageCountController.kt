/*
 * Base controller for a count display: subclasses build it in createCountView, and the held
 * provider supplies three views.
 */
package com.bytedance.android.livesdk.barrage

import android.view.View

abstract class BarrageCountController(@JvmField val initializer: CountViewProvider) : BarrageComponent() {

    interface CountViewProvider {
        fun createFirstView(): View
        fun createSecondView(): View
        fun createThirdView(): View
    }

    abstract fun createCountView(): View
}
