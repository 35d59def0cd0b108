/*
 * Shows LiveFilterManager's shared filter list in a horizontal RecyclerView. When the view is
 * made, the fragment registers as a listener and then either shows the filters already held or
 * starts a load, whose end comes back through onFiltersLoaded. When the view goes, it unregisters
 * and drops its list reference, so the filters are shown only while a view exists.
 */
package com.bytedance.android.live.effect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.ui.BaseFragment
import com.bytedance.android.live.effect.adapter.LiveFilterAdapter
import com.bytedance.android.live.effect.adapter.LiveFilterListItemDecoration
import com.bytedance.android.live.effect.config.FilterListConfig
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * The filter tab: the filters of the effect server (loaded by LiveFilterManager when there are none
 * yet); a tap hands the filter's position to [filterSelectListener], and the list opens at the
 * filter picked last.
 */
class LiveFilterFragment : BaseFragment(), LiveFilterManager.FilterListener {
    /**
     * Set by the dialog right after the fragment is built and before it is shown; it may stay
     * null.
     */
    @JvmField
    var filterSelectListener: LiveFilterAdapter.FilterSelectListener? = null
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ttlive_fragment_live_filter, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filter_list)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(LiveFilterListItemDecoration())
        list = recyclerView
        val manager = LiveFilterManager.getInstance()
        // Registered before loadFilters, so a load that ends at once still reaches this fragment.
        manager.addListener(this)
        if (manager.filterModels.isEmpty()) {
            manager.loadFilters()
        } else {
            showFilters()
        }
    }

    override fun onDestroyView() {
        LiveFilterManager.getInstance().removeListener(this)
        list = null
        super.onDestroyView()
    }

    /**
     * A failed load leaves the list as it was (empty on a first load), and nothing retries it
     * here.
     */
    override fun onFiltersLoaded(success: Boolean) {
        if (success) {
            showFilters()
        }
    }

    private fun showFilters() {
        // Null after onDestroyView, so a load that ends once the view is gone shows nothing.
        val recyclerView = list ?: return
        // A fresh adapter on every call, handed the manager's list itself.
        recyclerView.adapter = LiveFilterAdapter(requireContext(), LiveFilterManager.getInstance().filterModels,
            FilterItemClickListener(this), FilterListConfig())
        // Posted, so it runs on a later pass of the main thread, after the list has taken the new
        // adapter.
        recyclerView.post(`LiveFilterFragment$1`(this, recyclerView))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
