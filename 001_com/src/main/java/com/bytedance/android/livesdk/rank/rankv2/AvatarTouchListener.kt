/*
 * Dismisses the popup and clicks the avatar when a touch lands inside the avatar's on-screen
 * bounds, consuming the event; touches elsewhere are left unhandled.
 */
package com.bytedance.android.livesdk.rank.rankv2

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AvatarTouchListener(
        private val avatar: ImageView,
        private val window: PopupWindow): View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(
                arrayOf(v, event), this, changeQuickRedirect, false,
                37284)
        if (result.isSupported) return result.result as Boolean

        // The check compares raw screen coordinates with the avatar's screen position. A null
        // event counts as point (0,0). The left and top edges are exclusive and the right and
        // bottom edges inclusive: for an avatar at x 100 and 50 wide, rawX 100 misses and 150
        // hits.
        val array = intArrayOf(0, 0)
        avatar.getLocationOnScreen(array)
        if (array[0] < (event?.rawX ?: 0f) &&
                array[1] < (event?.rawY ?: 0f) &&
                array[0] + avatar.measuredWidth >= (event?.rawX ?: 0f) &&
                array[1] + avatar.measuredHeight >= (event?.rawY ?: 0f)) {
            // PopupDismissGuard's redirect can take over the dismiss, but the avatar click still
            // follows.
            if (!PatchProxy.proxy(
                    arrayOf(window), null, PopupDismissGuard.changeQuickRedirect, true,
                    37283).isSupported) {
                window.dismiss()
            }
            avatar.performClick()
            return true
        }

        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
