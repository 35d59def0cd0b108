/*
 * Flips the checked state of radio button 2131173153 in contentView on each click, whichever view
 * was clicked.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RadioToggleClickListener internal constructor(
    internal val contentView: View?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 11123).isSupported) {
            return
        }
        // Reads the current state and writes its negation, so two clicks restore the original;
        // both lookups throw via !! if the button is absent.
        contentView?.findViewById<AppCompatRadioButton>(2131173153)!!.setChecked(
            !contentView?.findViewById<AppCompatRadioButton>(2131173153)!!.isChecked()
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
