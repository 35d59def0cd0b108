/*
 * Click handler for one paint row. It marks its row as selected, redraws the adapter, and
 * publishes a copy of that row's paint to the view model's topic.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.View
import com.bytedance.android.live.broadcast.model.DrawPaintItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PaintItemClickListener(
        /**
         * 关联adapter的引用
         */
        private val adapter: DrawPaintAdapter,
        /**
         * 关联绑定的position
         */
        private val position: Int) : View.OnClickListener {


    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 1853).isSupported) {
            return
        }
        adapter.selectedPosition = position
        // notifyDataSetChanged rebinds every row, so the old selection drops back by 14dp and the
        // new one rises to 0.
        adapter.notifyDataSetChanged()
        // The captured position may be stale if paintItems has shrunk. The size check then skips
        // publishing, although selectedPosition has already been set.
        if (adapter.selectedPosition < adapter.paintItems.size) {
            // A fresh item holding only paintId and paintValue is sent instead of the list entry
            // itself. paintId must be non-null, or the click throws.
            val paintModel = DrawPaintItem()
            paintModel.paintId = adapter.paintItems[adapter.selectedPosition].paintId!!
            paintModel.paintValue = adapter.paintItems[adapter.selectedPosition].paintValue
            adapter.drawPaintViewModel.topic.value = paintModel
        }
    }

    companion object {
        @JvmField var patchRedirect: ChangeQuickRedirect? = null
    }
}
