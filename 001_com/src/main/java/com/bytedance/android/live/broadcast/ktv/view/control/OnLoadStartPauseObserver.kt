/*
 * Mirrors a boolean state onto the widget's start/pause button. It first runs two PatchProxy
 * checks, one on the observer's own redirect and one on the widget's, and either can end the call.
 * It then sets the button's selected state.
 */
package com.bytedance.android.live.broadcast.ktv.view.control

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OnLoadStartPauseObserver(val widget: KtvMusicControllerWidget) : Observer<Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf(
                    t
                ), this, changeQuickRedirect, false, 2809
            ).isSupported
        ) {
            return
        }
        
        if (PatchProxy.proxy(
                arrayOf(t),
                widget,
                KtvMusicControllerWidget.changeQuickRedirect,
                false,
                2820
            ).isSupported
        ) {
            return
        }

        // The selection is the inverse of the value: true leaves the button unselected, while
        // false or null selects it.
        widget.mStartPauseBtn.isSelected = !(t == true)
    }
}
