/*
 * Shows one Tag as a colored label. The click listener goes on the TextView, not the whole row,
 * and a new TagViewHolderClickListener is built on each bind.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.ss.android.ugc.aweme.R
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.model.Tag

class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var textView: TextView? = null

    init {
        textView = itemView.findViewById(R.id.user_no_textView)
    }

    fun bind(tag: Tag, mobCallback: (label: String) -> Unit) {
        textView?.text = tag.text
        // textColor must parse with Color.parseColor, or this line throws.
        textView?.setTextColor(Color.parseColor(tag.textColor))
        textView?.setOnClickListener(TagViewHolderClickListener(tag, mobCallback))
    }
}
