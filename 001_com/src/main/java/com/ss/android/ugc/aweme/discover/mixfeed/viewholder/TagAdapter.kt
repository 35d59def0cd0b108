/*
 * Shows a list of Tag items, each inflated from bf_itme_tag into a TagViewHolder. setTags copies
 * the given entries, replaces the whole list and redraws every row; an empty list clears it.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.ss.android.ugc.aweme.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.model.Tag

class TagAdapter(
    var mobCallback: (label: String) -> Unit
) : RecyclerView.Adapter<TagViewHolder>() {
    private val tags = mutableListOf<Tag>()

    fun setTags(tags: List<Tag>) {
        this.tags.clear()
        this.tags.addAll(tags)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bf_itme_tag, parent, false)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        // mobCallback is read on each bind, so reassigning it applies to rows bound afterwards.
        holder.bind(tag, mobCallback)
    }

    override fun getItemCount(): Int {
        return tags.size
    }
}
