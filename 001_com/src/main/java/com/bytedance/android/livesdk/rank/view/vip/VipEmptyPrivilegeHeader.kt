/*
 * View holder for the header of the empty privilege list, holding a background image view that is
 * looked up once when the holder is created.
 */
package com.bytedance.android.livesdk.rank.view.vip

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect

class VipEmptyPrivilegeHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
  /**
   * The non-null assertion throws at construction if the item layout lacks top_bg_image.
   */
  @JvmField
  val topBgImage: HSImageView = itemView.findViewById<HSImageView>(R.id.top_bg_image)!!

  /** Shows the empty list's background picture. */
  fun bind(background: ImageModel?) {
    ImageLoader.loadImage(topBgImage, background)
  }

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }
}
