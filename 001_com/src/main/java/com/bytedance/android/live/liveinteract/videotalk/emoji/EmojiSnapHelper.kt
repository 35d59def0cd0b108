/*
 * Extends the grid pager snapping so that every snap decision is mirrored into the dialog. The
 * chosen position is stored in snapPosition, and then onPageChanged is told about it. Flings go
 * through findTargetSnapPosition, while settling without a fling goes through findSnapView. Both
 * methods write the dialog field before notifying, so onPageChanged sees the new value.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.widget.pager.GridPagerSnapHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class EmojiSnapHelper(private val dialog: DynamicEmojiDialog) : GridPagerSnapHelper() {
    companion object {
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(layoutManager, Integer.valueOf(velocityX), Integer.valueOf(velocityY)), this, changeRedirect, false, 13828)
        if (result.isSupported) {
            return result.result as Int
        }
        // Whatever the parent returns is stored, reported and returned unchanged.
        this.dialog.snapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        this.dialog.onPageChanged(this.dialog.snapPosition)
        return this.dialog.snapPosition
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(layoutManager), this, changeRedirect, false, 13829)
        if (result.isSupported) {
            return result.result as View?
        }
        // When the parent finds no view, the dialog is left untouched. A null layout manager
        // stores position 0.
        val view = super.findSnapView(layoutManager) ?: return null
        val dynamicEmojiDialog = this.dialog
        dynamicEmojiDialog.snapPosition = layoutManager?.getPosition(view) ?: 0
        this.dialog.onPageChanged(this.dialog.snapPosition)
        return view
    }
}
