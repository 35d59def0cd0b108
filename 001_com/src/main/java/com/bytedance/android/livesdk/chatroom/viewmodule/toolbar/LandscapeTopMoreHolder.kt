/*
 * Holds one row of the landscape top-more list. Its title, icon and root views are looked up once
 * when the holder is built, and construction throws if the layout lacks any of those ids.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect

class LandscapeTopMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val titleView: TextView = itemView.findViewById<TextView>(R.id.item_title)!!
    @JvmField
    val iconView: ImageView = itemView.findViewById<ImageView>(R.id.item_icon)!!
    @JvmField
    val rootView: View = itemView.findViewById<View>(R.id.item_root_view)!!
}
