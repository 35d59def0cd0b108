/*
 * Fills one stat cell with the number text, color and size from a StatText, then sets a click
 * listener built from the scheme and callback that StatTextAdapter supplies.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.ss.android.ugc.aweme.R
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.model.StatText

class StatTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var textView: TextView? = null

    init {
        textView = itemView.findViewById(R.id.stat_text)
    }

    fun bind(text: StatText, scheme: String, mobCallback: (label: String) -> Unit) {
        // A null numberText shows as "0".
        textView?.text = text.numberText ?: "0"
        // textColor must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise it
        // throws.
        textView?.setTextColor(Color.parseColor(text.textColor))
        // The one-argument setTextSize takes the value in sp.
        textView?.setTextSize(text.textFont)
        itemView.setOnClickListener(StatTextViewHolderClickListener(scheme, mobCallback) )
    }
}
