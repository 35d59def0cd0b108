/*
 * Posted by VisibilityCallback.dismissCharge. It sets the callback's view to the stored
 * visibility, except that views tagged FAST_GIFT or AIRDROP_GIFT always become GONE. A null view
 * makes it a no-op.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.View
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VisibilityRunnable internal constructor(
    private val callback: VisibilityCallback
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 26607).isSupported) {
            return
        }
        if (callback.view?.tag == ToolbarButton.FAST_GIFT || callback.view?.tag == ToolbarButton.AIRDROP_GIFT) {
            callback.view?.visibility = View.GONE
        } else {
            callback.view?.visibility = callback.visibility
        }
    }

    companion object {

        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }
}
