/*
 * A Runnable wrapper that lets the widget's update be scheduled. Each run calls widget.update()
 * unless PatchProxy reports the call as supported.
 */
package com.bytedance.android.livesdk.wminigame

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UpdateRunnable(private val widget: WMiniGameControlWidget) :
    Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 40291
            ).isSupported
        ) {
            return
        }
        widget.update()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
