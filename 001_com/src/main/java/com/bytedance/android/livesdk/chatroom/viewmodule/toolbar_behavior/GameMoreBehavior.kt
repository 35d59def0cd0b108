/*
 * Extends PortraitToolbarMoreBehavior so its more button also follows the "cmd_hide_other_toolbar"
 * entry. Each override runs the parent's work first and then adds its own visibility handling.
 * bindView registers this object for that key, hides the view and keeps it. onKvChanged sets the
 * kept view VISIBLE for true and GONE otherwise, and unbindView drops the registration after the
 * parent's cleanup. onChanged forwards every notification to onKvChanged, so the parent handles
 * them as well. The view is lateinit, so bindView must come first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameMoreBehavior : PortraitToolbarMoreBehavior() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var view: View

    override fun bindView(view: View, dataCenter: DataCenter) {

        if (changeQuickRedirect != null) {
            val proxy =
                PatchProxy.proxy(
                    arrayOf<Any?>(
                        view,
                        dataCenter
                    ), this, changeQuickRedirect, false, 25578
                )
            if (proxy.isSupported) {
                return
            }
        }

        // The parent binds first, so any visibility it sets on the view is overwritten by the GONE
        // below.
        super.bindView(view, dataCenter)
        dataCenter.observe("cmd_hide_other_toolbar", this)
        val targetVisibility = View.GONE
        view.visibility = targetVisibility
        this.view = view
    }

    override fun onKvChanged(kvData: KVData?) {

        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(
                    kvData
                ), this, changeQuickRedirect, false, 25580
            )
            if (proxy.isSupported) {
                return
            }
        }

        // The parent sees every KVData, including null, before the early return skips this class's
        // own check.
        super.onKvChanged(kvData)
        when (kvData?.key ?: return) {
            "cmd_hide_other_toolbar" -> {
                // Absent data counts as false, which leaves the button GONE.
                val show = kvData?.getData(false) ?: false
                if (show) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {

        if (changeQuickRedirect != null) {
            val proxy =
                PatchProxy.proxy(
                    arrayOf<Any?>(
                        view,
                        dataCenter
                    ), this, changeQuickRedirect, false, 25579
                )
            if (proxy.isSupported) {
                return
            }
        }

        // The parent cleans up first, and then this class's key registration is removed.
        super.unbindView(view, dataCenter)
        dataCenter.removeObserver("cmd_hide_other_toolbar", this)
    }

    override fun onChanged(data: KVData?) {
        onKvChanged(data)
    }
}
