/*
 * Renders a list cell that shows one line of text, for a multitype RecyclerView adapter.
 * onCreateViewHolder inflates the text item layout into a TextBinderHolder. onBindViewHolder casts
 * the item to PaddedText and hands it to the holder, which sets the group's visibility, the text
 * and the cell padding. Each method first calls PatchProxy with its own quickRedirect and number,
 * and runs its own body only when that call is not supported.
 */
package com.bytedance.android.livesdk.rank.rankv2.viewbinder

import com.bytedance.android.livesdk.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.rank.rankv2.data.PaddedText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import me.drakeet.multitype.ItemViewBinder

/**
 * @Description 需要展示一段文字的binder
 */
class TextViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, quickRedirect, false, 37420)
        if (proxyResult.isSupported) {
            return proxyResult.result as TextBinderHolder
        } else {
            val view = inflater.inflate(R.layout.ttlive_detail_top_rank_text_item, parent, false)
            return TextBinderHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
        if (!PatchProxy.proxy(arrayOf<Any>(holder, item), this, quickRedirect, false, 37421).isSupported) {
            // The binder is typed Any, so these casts are the only type check: an item that is not
            // a PaddedText, or a holder that is not a TextBinderHolder, throws ClassCastException
            // here.
            holder as TextBinderHolder
            item as PaddedText

            holder.bind(item)
        }
    }

    class TextBinderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder construction fail if the inflated layout lacks the group or text id.
         */
        var groupView: Group = itemView.findViewById<Group>(R.id.group)!!
        var textView: TextView = itemView.findViewById<TextView>(R.id.text)!!

        fun bind(data: PaddedText) {
            if (!PatchProxy.proxy(arrayOf<Any>(data), this, quickRedirect, false, 37419).isSupported) {
                // When visible is false the group is GONE, so it takes no space, but the padding
                // below still applies to the whole cell.
                groupView.visibility = if (data.visible) {
                    View.VISIBLE
                }else {
                    View.GONE
                }

                textView.text = data.text

                itemView.setPadding(data.padding.left, data.padding.top, data.padding.right, data.padding.bottom)
            }
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
