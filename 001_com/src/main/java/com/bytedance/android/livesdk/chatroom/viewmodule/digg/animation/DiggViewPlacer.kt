package com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation

import android.view.View
import com.bytedance.android.livesdk.barrage.BarrageCountController
import com.bytedance.android.livesdk.chatroom.service.DiggWidgetHolder
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.view.DiggLayout

/**
 * Puts the provider's three views in one [DiggLayout], which shows them or the room's like count
 * in their place as the room and the settings say.
 */
class DiggViewPlacer(initializer: CountViewProvider) : BarrageCountController(initializer) {
    private var countView: DiggLayout? = null

    override fun onCreate() {
        DiggWidgetHolder.countFlipper = this
    }

    override fun createCountView(): View {
        countView?.let { return it }
        val first = initializer.createFirstView()
        return DiggLayout(first.context, first, initializer.createSecondView(), initializer.createThirdView())
            .also { countView = it }
    }

    /** The count that the layout's labels show. */
    fun setCount(count: Int) {
        countView?.setCount(count)
    }

    override fun onDestroy() {
        DiggWidgetHolder.countFlipper = null
        countView = null
    }
}
