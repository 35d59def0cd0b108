/*
 * Reacts to the adjust bar's percent changes for the preview filter fragment. Each change marks
 * the filter state as adjusted and stores the new percent on the fragment's current filter. It
 * then tells the fragment's filter-select listener, if one is set, that this filter was selected.
 * The start and end of an adjustment do nothing.
 */
package com.bytedance.android.live.effect.beauty

import com.bytedance.android.live.effect.EffectFilterState
import com.bytedance.android.live.effect.adapter.LiveFilterAdapter
import com.bytedance.android.live.effect.base.AdjustPercentBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FilterAdjustListener constructor(private val fragment: PreViewFilterFragment) : AdjustPercentBar.AdjustPercentListener {

    override fun onPercentChanged(i: Int) {

        // When the patch proxy reports the call as supported, it takes the call over and nothing
        // below runs.
        if (PatchProxy.proxy(arrayOf(i) as Array<Any?>, this, FilterAdjustListener
                        .changeQuickRedirect, false, 8959).isSupported) return
        EffectFilterState.setFilterAdjusted(true)
        this.fragment.filterManager.setFilterPercent(this.fragment.filterManager.getCurrentFilter(), i, true)
        // The listener is read from the fragment at each change, so it may be null, and then only
        // the percent is stored.
        val filterSelectListener: LiveFilterAdapter.FilterSelectListener? = this.fragment.filterSelectListener
        if (filterSelectListener != null) {
            filterSelectListener.onFilterSelected(this.fragment.filterManager.getCurrentFilter())
        }
    }

    override fun onAdjustEnd(i: Int) {
    }

    override fun onAdjustStart() {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
