/*
 * Extends the grid pager snap helper so each snap decision also records the resulting position in
 * the list widget's currentPosition and reports it through onPageSelected. findTargetSnapPosition
 * covers the fling case with super's target. findSnapView covers settling, using the position of
 * the view super picks. The scroll listener later rereads the same currentPosition.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.widget.pager.GridPagerSnapHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AirdropGiftSnapHelper(private val widget: AirdropGiftListWidget) : GridPagerSnapHelper() {

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layoutManager, Integer.valueOf(velocityX), Integer.valueOf(velocityY)), this@AirdropGiftSnapHelper, Companion.patchRedirect, false, 29653)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Int
        }
        widget.currentPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        widget.onPageSelected(widget.currentPosition)
        return widget.currentPosition
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layoutManager), this@AirdropGiftSnapHelper, Companion.patchRedirect, false, 29654)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as View?
        }
        val snappedView: View? = super.findSnapView(layoutManager)
        // When super finds no view to snap to, currentPosition is left as it was and nothing is
        // reported.
        if (snappedView == null) {
            return null
        }
        widget.currentPosition = layoutManager.getPosition(snappedView)
        widget.onPageSelected(widget.currentPosition)
        return snappedView
    }
}
