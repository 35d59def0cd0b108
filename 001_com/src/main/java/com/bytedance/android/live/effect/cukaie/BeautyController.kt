package com.bytedance.android.live.effect.cukaie

import com.bytedance.android.live.effect.LiveFilterManager
import com.bytedance.android.livesdk.ad.LivePluginProperties

/** The host beauty SDK's filter side as the live SDK keeps it: the filter panel's pick, and a filter put on the picture. */
class BeautyController {
    val filterPanel = FilterPanel

    fun selectFilter(position: Int) {
        LiveFilterManager.inst().selectFilter(position)
    }

    object FilterPanel {
        /** The position the filter panel picked last. */
        fun selectedPosition(): Int = LivePluginProperties.SELECTED_FILTER_POSITION.value
    }
}
