/*
 * Toggles the layout's panel using the Boolean stored in the tag of the draw_panel_unfold image.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.View
import android.widget.ImageView
import com.bytedance.android.live.broadcast.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PanelUnfoldClickListener(val layout: DrawPaintLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 1861).isSupported) {
            return
        }
        // If the tag is null or not a Boolean, the click does nothing. Example: a tag of true
        // calls setPanelExpanded(false), and a tag of false calls setPanelExpanded(true).
        val isVisible = layout.findViewById<ImageView>(R.id.draw_panel_unfold).tag is Boolean
        if (isVisible) {
            val visible: Boolean = layout.findViewById<ImageView>(R.id.draw_panel_unfold).tag as Boolean
            layout.setPanelExpanded(!visible)
        }
    }

    companion object {
        @JvmField var patchRedirect: ChangeQuickRedirect? = null
    }
}
