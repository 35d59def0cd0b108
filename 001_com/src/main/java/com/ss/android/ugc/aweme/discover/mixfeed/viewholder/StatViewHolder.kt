/*
 * Binds one Stat as a title above a nested grid of its StatText entries, with a new
 * StatTextAdapter on every bind. A tap on the row and a tap on a cell both record a scheme and
 * report "data".
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.ss.android.ugc.aweme.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.model.Stat

/**
 * 数据信息
 */
class StatViewHolder(itemView: View, var mobCallback: (label: String) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private var titleView: TextView? = null
    private var detailsView: RecyclerView? = null

    init {
        titleView = itemView.findViewById(R.id.title)
        detailsView = itemView.findViewById(R.id.detail_view)
    }

    fun bind(stat: Stat) {
        // 标题
        titleView?.text = stat.name

        // 数据列表
        if (stat.statDetails == null) detailsView?.adapter = null
        // Gives the grid one column per entry, so all entries sit in a single row; 3 entries make
        // 3 columns. coerceAtLeast(1) keeps the span count valid when the list is empty.
        stat.statDetails?.let { statDetails ->
            detailsView?.layoutManager = GridLayoutManager(itemView.context, statDetails.size.coerceAtLeast(1))
            // A null scheme reaches the cells as an empty string.
            detailsView?.adapter = StatTextAdapter(stat.scheme ?: "", mobCallback)
            (detailsView?.adapter as StatTextAdapter).setTexts(statDetails)
        }

        // 点击打开 scheme
        itemView.setOnClickListener(StatViewHolderClickListener(this, stat))
    }
}
