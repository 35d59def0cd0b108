/*
 * Runs the click for one toolbar button in the landscape top-more list. The adapter's listener
 * factory builds a listener for the button and fires it, then the click is reported, and last the
 * adapter's selection callback receives the button.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ButtonClickAction internal constructor(private val adapter: LandscapeTopMoreAdapter, private val currentButton: ToolbarButton, private val extendedToolbarButton: ToolbarItem.Button) : (View) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 25147).isSupported) return
        adapter.clickListenerFactory.create(currentButton).onClick(view)
        ToolbarReporter.getInstance().reportClick(extendedToolbarButton.button)
        adapter.onButtonSelected.invoke(currentButton)
    }
}
