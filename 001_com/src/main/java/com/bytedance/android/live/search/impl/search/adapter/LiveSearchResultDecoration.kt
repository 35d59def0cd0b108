/*
 * Gives each search result item the same inset on its left and right, an inset on top, and no
 * inset at the bottom. The side inset comes from horizontalSpacingValue, which PatchProxy may
 * replace. The top inset is 3 dp for visible items and for full-span staggered-grid items, and
 * zero otherwise.
 */
package com.bytedance.android.live.search.impl.search.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveSearchResultDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 14942).isSupported) {
            return
        }
        // A view that is not visible gets no top gap, unless the full-span check below gives it
        // one.
        var verticalSpace = if (view.visibility == View.VISIBLE) ResourceUtils.dp2px(3.0f) else 0
        val lp = view.layoutParams as RecyclerView.LayoutParams
        // Full-span items in a StaggeredGridLayoutManager always get the 3 dp top gap, even when
        // they are not visible.
        val fullSpan = lp is StaggeredGridLayoutManager.LayoutParams && lp.isFullSpan
        if (fullSpan) {
            verticalSpace = ResourceUtils.dp2px(3.0f)
        }
        val horizontalSpace = ResourceUtils.dp2px(horizontalSpacingValue)
        // With the fallback spacing, this is 1.5 dp in pixels on the left and right, 3 dp or zero
        // on top, and nothing at the bottom.
        outRect.set(horizontalSpace, verticalSpace, horizontalSpace, 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val verticalSpacing = 1.0f
        const val horizontalSpacing = 1.5f

        /**
         * The value is in dp, and getItemOffsets converts it to pixels. It falls back to
         * horizontalSpacing (1.5) unless PatchProxy supplies a value.
         */
        val horizontalSpacingValue: Float
            get() {
                val fixedResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14941)
                return if (fixedResult.isSupported) fixedResult.result as Float else horizontalSpacing
            }
    }
}
