/*
 * Shows a Popup beside an anchor view that sits in a LinearLayout. It picks which arrow view to
 * show, and the gravity and horizontal offset to use, from the half of the parent that holds the
 * anchor's centre. The popup and both arrow views are assigned from outside before anchorToView is
 * called. The show itself is posted to the anchor view's queue.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.popup.Popup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PopupArrowHelper {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @JvmField
    var text: String = ""
    @JvmField
    var popup: Popup? = null
    var arrowLeft: View? = null
    var arrowRight: View? = null
    var tipText: TextView? = null

    fun isShowing(): Boolean{
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 4754)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A popup that was never assigned counts as not showing.
        return if (popup == null) {
            false
        } else {
            popup!!.isShowing()
        }
    }

    fun anchorToView(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 4753).isSupported) {
            return
        }
        // While shown, the call returns early, so repeated calls neither re-anchor nor flip the
        // arrows.
        if (isShowing()) {
            return
        }
        var x = 0
        var gravity = 0
        var xOff = 0
        // view.left is relative to the parent, matching the half-width of the parent it is
        // compared with below.
        x = view.left
        val center_x = x + view.width / 2
        // Throws ClassCastException if the anchor's parent is not a LinearLayout.
        val half_screen_width = (view.parent as LinearLayout).width / 2
        var side = 0
        // Example: a 100px anchor at left 200 in a 1080px parent has centre 250, below 540, so the
        // right arrow shows with gravity 3. At left 700, centre 750 takes the else branch.
        if (center_x < half_screen_width) {
            side = 1
            arrowRight?.visibility = View.VISIBLE
            arrowLeft?.visibility = View.INVISIBLE
            gravity = 3
            // The offset is icon width plus 5dp minus half the triangle width. It is negated here
            // and positive in the else branch, so the two sides mirror each other.
            xOff = -(ResourceUtils.getAppDimensionPixels(R.dimen.ttlive_popup_icon_width) + ResourceUtils.dp2px(
                5.0f
            )-ResourceUtils.getAppDimensionPixels(R.dimen.ttlive_popup_triangle_width)/2)
        } else  {
            side = 1
            arrowLeft?.visibility = View.VISIBLE
            arrowRight?.visibility = View.INVISIBLE
            gravity = 4
            xOff = ResourceUtils.getAppDimensionPixels(R.dimen.ttlive_popup_icon_width) + ResourceUtils.dp2px(
                5.0f
            )-ResourceUtils.getAppDimensionPixels(R.dimen.ttlive_popup_triangle_width)/2
        }
        // popup is read again when the runnable runs, so whichever popup is assigned at that
        // moment is the one shown.
        view.post(Runnable {
            if (popup != null) {
                popup!!.showAtAnchorView(view, side, gravity, xOff, 0)
            }
        })
    }
}
