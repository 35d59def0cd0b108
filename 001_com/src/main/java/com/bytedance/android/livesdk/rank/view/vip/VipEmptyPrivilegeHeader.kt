package com.bytedance.android.livesdk.rank.view.vip

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect

/**
 * Holder for the header row. top_bg_image is looked up once, and construction fails if the layout
 * lacks it.
 */
class VipEmptyPrivilegeHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
  @JvmField
  val topBgImage: HSImageView = itemView.findViewById<HSImageView>(R.id.top_bg_image)

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }
}
