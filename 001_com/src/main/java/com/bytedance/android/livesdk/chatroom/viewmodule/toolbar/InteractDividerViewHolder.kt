/*
 * Holds a divider row in a RecyclerView. Binding only stores the item as the view's tag, so the
 * row needs no other data.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class InteractDividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** A divider shows only its view. */
    fun bind(item: InteractDividerBinder.InteractDividerItem) {
        itemView.tag = item
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
