/*
 * Base controller holding a provider that supplies a container frame plus a heart view and a
 * shadow view.
 */
package com.bytedance.android.livesdk.barrage

import android.view.View
import android.widget.FrameLayout

abstract class BarrageHeartController(@JvmField val initializer: HeartViewProvider) : BarrageComponent() {

    interface HeartViewProvider {
        fun createContainer(): FrameLayout
        fun createHeartView(): View
        fun createShadowView(): View
    }
}
