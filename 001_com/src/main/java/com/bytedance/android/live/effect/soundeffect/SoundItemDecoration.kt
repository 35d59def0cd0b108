/*
 * Gives each RecyclerView item a left inset. The first adapter position gets dbl_padding_commerce
 * and every other item gets dbl_padding_4, while the other sides keep whatever values they already
 * had.
 */
package com.bytedance.android.live.effect.soundeffect

import com.bytedance.android.livesdk.R
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SoundItemDecoration : RecyclerView.ItemDecoration() {

  companion object {
    @JvmField
    var redirector: ChangeQuickRedirect? = null
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val redirector = redirector
    if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, redirector, false, 9454).isSupported) {
      return
    }
    // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, and that case
    // falls into the else branch.
    val position = parent.getChildAdapterPosition(view)
    if (position == 0) {
      outRect.left = ResourceUtils.getAppDimensionPixels(R.dimen.dbl_padding_commerce)
    } else {
      outRect.left = ResourceUtils.getAppDimensionPixels(R.dimen.dbl_padding_4)
    }
  }
}
