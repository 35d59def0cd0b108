/*
 * Builds the preview's filter page. On view creation, the strength slider gets a 0..100 range and
 * the current filter's stored strength, and the child list's picks are routed to onFilterPicked,
 * which keeps the filter, its strength and the slider in step.
 */
package com.bytedance.android.live.effect.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.android.live.effect.EffectFilterState
import com.bytedance.android.live.effect.LiveFilterFragment
import com.bytedance.android.live.effect.LiveFilterManager
import com.bytedance.android.live.effect.adapter.LiveFilterAdapter
import com.bytedance.android.live.effect.base.AdjustPercentBar
import com.bytedance.android.livesdk.R

/**
 * The start-live preview's filter page: the filter list (a picked filter goes on the picture at its
 * strength, or at the strength the anchor set by hand for the last one) and the slider of the
 * filter's strength ([FilterAdjustListener]); each change goes to [filterSelectListener].
 */
class PreViewFilterFragment : Fragment() {
    @JvmField
    val filterManager: LiveFilterManager = LiveFilterManager.getInstance()

    @JvmField
    var filterSelectListener: LiveFilterAdapter.FilterSelectListener? = null

    private var percentBar: AdjustPercentBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ttlive_fragment_preview_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bar = view.findViewById<AdjustPercentBar>(R.id.preview_filter_percent)
        // The bar fills from the left, and the dot marks the default strength.
        bar.setRange(100, 0, LiveFilterManager.DEFAULT_FILTER_PERCENT, true)
        // The bar starts at the strength stored for the filter in use, and setPercent animates the
        // thumb there.
        bar.percent = filterManager.getFilterPercent(filterManager.getCurrentFilter())
        bar.setOnLevelChangeListener(FilterAdjustListener(this))
        percentBar = bar
        val list = LiveFilterFragment()
        list.filterSelectListener = LiveFilterAdapter.FilterSelectListener { onFilterPicked(it) }
        childFragmentManager.beginTransaction().replace(R.id.preview_filter_list, list).commitNowAllowingStateLoss()
    }

    private fun onFilterPicked(position: Int) {
        // When filterAdjusted is set, the slider's level carries over to the new filter. Example:
        // a slider at 30 and a picked filter stored at 80 give 30; with filterAdjusted unset, they
        // give 80.
        val percent = if (EffectFilterState.filterAdjusted) percentBar?.percent ?: filterManager.getFilterPercent(position)
        else filterManager.getFilterPercent(position)
        filterManager.selectFilter(position)
        filterManager.setFilterPercent(position, percent, true)
        // The slider moves to the strength just applied, so the slider and the picture agree.
        percentBar?.percent = percent
        filterSelectListener?.onFilterSelected(position)
    }

    override fun onDestroyView() {
        // The bar is dropped with the view, so a later pick leaves the old bar alone and uses
        // stored strengths.
        percentBar = null
        super.onDestroyView()
    }
}
