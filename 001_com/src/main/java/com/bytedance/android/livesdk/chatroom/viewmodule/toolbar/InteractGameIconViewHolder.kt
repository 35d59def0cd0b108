/*
 * Binds one game entry of a RecyclerView by filling its icon, title and red dot. It then reports
 * to the show callback which of those parts became visible.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ImageBinder
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect

class InteractGameIconViewHolder(itemView: View, @JvmField val clickCallback: View.OnClickListener, @JvmField val showCallback: InteractGameIconCallback) : RecyclerView.ViewHolder(itemView) {
    /** Shows the game's icon, name and red dot; a click reaches [clickCallback] with the item as the view's tag. */
    fun bind(item: ToolbarItem.GameIcon) {
        val icon = itemView.findViewById<ImageView>(R.id.item_icon)!!
        val name = itemView.findViewById<TextView>(R.id.item_title)!!
        val redDot = itemView.findViewById<View>(R.id.red_view)!!
        // A non-zero iconResId takes priority, and the icon is loaded from iconUrl only when
        // iconResId is 0.
        if (item.iconResId != 0) icon.setImageResource(item.iconResId) else ImageBinder.bindImage(icon, item.iconUrl)
        name.text = item.name
        redDot.visibility = if (item.showRedDot) View.VISIBLE else View.GONE
        itemView.tag = item
        itemView.setOnClickListener(clickCallback)
        // The show callbacks run on every bind, so a recycled holder reports its item again each
        // time it is rebound. The red-dot callback fires only while the dot is visible.
        showCallback.onIconShown(item, itemView)
        showCallback.onNameShown(item, icon, name)
        if (item.showRedDot) showCallback.onRedDotShown(item, icon, name, redDot)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
