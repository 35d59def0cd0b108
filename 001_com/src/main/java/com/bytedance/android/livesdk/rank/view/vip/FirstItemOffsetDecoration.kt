/*
 * Item decoration for the VIP privilege grid. Only adapter position 0 gets a bottom offset of
 * minus 60 dp, so the following row is pulled up to overlap it. Other positions keep the offsets
 * RecyclerView passes in.
 */
package com.bytedance.android.livesdk.rank.view.vip

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FirstItemOffsetDecoration internal constructor() : RecyclerView.ItemDecoration() {

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val clsArray = arrayOf<Any?>(outRect, view, parent, state)
        if (PatchProxy.proxy(
                clsArray,
                this,
                redirector,
                false,
                37583
            ).isSupported
        ) {
            return
        }
        // A view with no adapter position yields RecyclerView.NO_POSITION (-1), so it gets no
        // offset.
        val position = parent.getChildAdapterPosition(view)

        if (position == 0) {
            // 第一个子item的offset
            outRect.bottom = -ResourceUtils.dp2px(60f)
        }
    }
}
