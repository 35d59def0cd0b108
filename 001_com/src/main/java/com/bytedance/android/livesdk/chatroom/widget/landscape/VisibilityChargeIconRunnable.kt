/*
 * Posted by VisibilityCallback.showCharge. It applies the stored visibility to the callback's
 * view, but hides views tagged FAST_GIFT or AIRDROP_GIFT instead. It then sets
 * show_user_first_charge_icon to true in the widget's data center.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.View
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VisibilityChargeIconRunnable internal constructor(
    private val callback: VisibilityCallback
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 26608).isSupported) {
            return
        }
        if (callback.view?.tag == ToolbarButton.FAST_GIFT || callback.view?.tag == ToolbarButton.AIRDROP_GIFT) {
            callback.view?.visibility = View.GONE
        } else {
            callback.view?.visibility = callback.visibility
        }
        // The write is skipped when the widget has no data center, even though the view update
        // above has already run.
        callback.widget.dataCenter?.put("show_user_first_charge_icon", true)
    }

    companion object {

        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }
}
