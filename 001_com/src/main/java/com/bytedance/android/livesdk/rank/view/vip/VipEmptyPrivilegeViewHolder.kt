package com.bytedance.android.livesdk.rank.view.vip

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect

/**
 * Holder for one privilege row. icon and text are looked up once, and construction fails if either
 * id is missing.
 */
class VipEmptyPrivilegeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  @JvmField
  val icon: HSImageView = itemView.findViewById<HSImageView>(R.id.icon)
  @JvmField
  val text: TextView = itemView.findViewById<TextView>(R.id.text)

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }
}
