/*
 * Charge listener that moves visibility changes onto the view's UI thread by posting a runnable to
 * the view. showCharge posts VisibilityChargeIconRunnable and dismissCharge posts
 * VisibilityRunnable. Both read widget, view and visibility from this callback. A null view means
 * nothing is posted.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.View
import com.bytedance.android.livehostapi.foundation.ToolbarEventListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VisibilityCallback internal constructor(
    internal val widget: LandscapeVisibilityControllerWidget,
    internal val view: View?,
    internal val visibility: Int
) : ToolbarEventListener.ChargeListener {

    override fun showCharge() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 26610).isSupported) {
            return
        }
        view?.post(VisibilityChargeIconRunnable(this))
    }

    override fun dismissCharge() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 26609).isSupported) {
            return
        }
        view?.post(VisibilityRunnable(this))
    }

    companion object {

        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }
}
