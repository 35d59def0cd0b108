package com.bytedance.android.live.effect.report

import com.bytedance.android.live.effect.api.LiveEffectManager

/** How long a panel's list took, from [start] (ms) until now, to the effect events. */
object PerformanceReporter {
    @JvmStatic
    fun reportEnd(start: Long, index: Int) {
        LiveEffectManager.provider.getLogger().log("live_effect_panel_load",
            mapOf("duration" to (System.currentTimeMillis() - start).toString(), "index" to index.toString()))
    }
}
