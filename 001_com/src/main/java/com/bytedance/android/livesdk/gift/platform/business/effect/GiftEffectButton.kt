/*
 * Toggles a gift-effect setting from a toolbar button. bindView reads the shared flag
 * "cmd_gift_effect_is_open" from the DataCenter (default true), sets the icon background from it
 * and records whether the red-dot view is visible. onClick flips the flag, writes it back to the
 * DataCenter and logs a click event whose request_page comes from the recorded red-dot state.
 * bindView must run before onClick for both fields to match the view.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect

import android.view.View
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GiftEffectButton(private val dataCenter: DataCenter) : ToolbarListener.ToolbarViewListener {

    // True when the red dot was showing at bind time, i.e. the click came from the popup
    @JvmField
    var redDotVisible = false
    /**
     * Local copy of the shared flag; it starts true to match the DataCenter default, so a click
     * before bindView turns effects off.
     */
    private var effectOpen = true

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun bindView(view: View, dataCenter: DataCenter) {
        // When the proxy reports the call as supported, the method returns and the body is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, patchRedirect, false, 31061).isSupported) {
            return
        }
        effectOpen = dataCenter.get<Boolean>("cmd_gift_effect_is_open", true)
        val effectIcon: View? = view.findViewById(2131167533)
        effectIcon?.setBackgroundResource(if (effectOpen) 2130844801 else 2130844800)
        // red dot view
        redDotVisible = view.findViewById<View>(2131173302).visibility == View.VISIBLE
    }

    override fun onToolbarEvent(toolbarCommand: ToolbarCommand) {
        if (PatchProxy.proxy(arrayOf<Any?>(toolbarCommand), this, patchRedirect, false, 31064).isSupported) {
            return
        }
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, patchRedirect, false, 31062).isSupported) {
            return
        }
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 31063).isSupported) {
            return
        }
        // Flips the cached value rather than re-reading the DataCenter, so a change made elsewhere
        // since bindView is overwritten.
        effectOpen = !effectOpen
        dataCenter.put("cmd_gift_effect_is_open", effectOpen)
        // Example: red dot visible at bind and effect now off gives button_type "close" and
        // request_page "popup".
        val str = if (redDotVisible) "popup" else "panel"
        EventTracker.getInstance().sendLog(
            "livesdk_gift_effect_button_click",
            hashMapOf("button_type" to (if (effectOpen) "open" else "close"), "request_page" to str),
            Room::class.java,
            ReportBuilder::class.java
        )
    }
}
