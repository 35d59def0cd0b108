/*
 * Shows the StatText entries of one Stat as cells inflated from bf_item_stat_text. The scheme and
 * mobCallback are passed at bind time rather than at creation, so every cell of one adapter shares
 * one scheme and one callback. setTexts replaces the whole list and redraws it.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.ss.android.ugc.aweme.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.model.StatText

class StatTextAdapter(
    var scheme: String,
    var mobCallback: (label: String) -> Unit
) : RecyclerView.Adapter<StatTextViewHolder>() {
    val texts = mutableListOf<StatText>()

    fun setTexts(texts: List<StatText>) {
        this.texts.clear()
        this.texts.addAll(texts)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatTextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bf_item_stat_text, parent, false)
        return StatTextViewHolder(view)
    }

    override fun onBindViewHolder(holder: StatTextViewHolder, position: Int) {
        val text = texts[position]
        // scheme and mobCallback are read on each bind, so reassigning them applies to cells bound
        // afterwards.
        holder.bind(text, scheme, mobCallback)
    }

    override fun getItemCount(): Int {
        return texts.size
    }
}
