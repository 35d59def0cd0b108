/*
 * Base controller holding a FrameLayout provider; subclasses implement placeItem to put an item of
 * the given pixel size at a point.
 */
package com.bytedance.android.livesdk.barrage

import android.graphics.PointF
import android.widget.FrameLayout

abstract class BarrageLayoutController(@JvmField val initializer: LayoutProvider) : BarrageComponent() {

    interface LayoutProvider {
        fun createLayout(): FrameLayout
    }

    abstract fun placeItem(point: PointF, widthPx: Int, heightPx: Int)
}
