package com.bytedance.android.live.effect

/**
 * Whether the anchor changed the filter's strength by hand (then a newly picked filter keeps it).
 */
object EffectFilterState {
    @JvmStatic
    var filterAdjusted = false
        private set

    @JvmStatic
    fun setFilterAdjusted(adjusted: Boolean) {
        filterAdjusted = adjusted
    }
}
