/*
 * View holder for one privilege row in the empty privilege list. Its icon and description views
 * are looked up once when the holder is created and refilled by bind for each privilege.
 */
package com.bytedance.android.livesdk.rank.view.vip

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.rank.model.vip.VipRankPrivilege
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect

class VipEmptyPrivilegeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  /**
   * Both views must exist in the item layout, because the non-null assertions throw during
   * construction otherwise.
   */
  @JvmField
  val icon: HSImageView = itemView.findViewById<HSImageView>(R.id.icon)!!
  @JvmField
  val text: TextView = itemView.findViewById<TextView>(R.id.text)!!

  /** Shows the privilege's icon and description; a null privilege clears both. */
  fun bind(privilege: VipRankPrivilege?) {
    ImageLoader.loadImage(icon, privilege?.privilegeIcon)
    text.text = privilege?.description
  }

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }
}
