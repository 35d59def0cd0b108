package com.bytedance.android.live.effect

/**
 * The filter the start-live preview's camera shows (its index in the filter list, -1 none), and
 * whether the anchor changed the filter's strength by hand (then a newly picked filter keeps it).
 */
object EffectFilterState {
    @JvmStatic
    var filterAdjusted = false
        private set

    /** The filter picked, -1 when none is. */
    var selectedFilter = -1
        private set

    @JvmStatic
    fun setFilterAdjusted(adjusted: Boolean) {
        filterAdjusted = adjusted
    }

    fun selectFilter(index: Int) {
        selectedFilter = index
    }

    fun clearFilter() {
        selectedFilter = -1
    }

    /** The preview is gone: no filter, no strength kept. */
    fun release() {
        clearFilter()
        filterAdjusted = false
    }
}
