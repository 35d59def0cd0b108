/*
 * Shows a list of Stat rows, each inflated from bf_item_stat into a StatViewHolder. setStats hands
 * over the data, replaces the whole list and redraws every row.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.ss.android.ugc.aweme.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.model.Stat

/**
 * Changing mobCallback only affects holders created afterwards, because each holder keeps the
 * lambda it got in onCreateViewHolder.
 */
class StatAdapter(
    var mobCallback: (label: String) -> Unit
) : RecyclerView.Adapter<StatViewHolder>() {
    private val stats = mutableListOf<Stat>()

    /**
     * Copies the entries into its own list, so later changes to the caller's list are not shown;
     * an empty list clears all rows.
     */
    fun setStats(stats: List<Stat>) {
        this.stats.clear()
        this.stats.addAll(stats)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bf_item_stat, parent, false)
        return StatViewHolder(view, mobCallback)
    }

    override fun onBindViewHolder(holder: StatViewHolder, position: Int) {
        val stat = stats[position]
        holder.bind(stat)
    }

    override fun getItemCount(): Int {
        return stats.size
    }
}
