/*
 * Base controller holding a provider that supplies a container frame and an icon view.
 */
package com.bytedance.android.livesdk.barrage

import android.view.View
import android.widget.FrameLayout

abstract class ThankAnimationController(@JvmField val initializer: ThankViewProvider) : BarrageComponent() {

    interface ThankViewProvider {
        fun createContainer(): FrameLayout
        fun createIcon(): View
    }
}
