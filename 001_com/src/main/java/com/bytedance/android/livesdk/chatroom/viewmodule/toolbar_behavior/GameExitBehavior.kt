/*
 * Drives a game exit toolbar button whose visibility follows the "cmd_hide_other_toolbar" entry,
 * and whose click writes "cmd_broadcast_game_finish" into the DataCenter given to the constructor.
 * bindView registers the observer, hides the view and keeps it. onChanged then shows or hides that
 * kept view from the entry's Boolean, and unbindView removes the registration. bindView must run
 * before any notification, because onChanged reads the lateinit view. Every method first asks
 * PatchProxy when changeQuickRedirect is set, and returns early if it reports the call supported.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameExitBehavior(
    private val dataCenter: DataCenter
) : Observer<KVData>, ToolbarListener.ToolbarViewListener {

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
                    ), this, changeQuickRedirect, false, 25572
                )
            if (proxy.isSupported) {
                return
            }
        }
        // This observes the DataCenter passed here, which need not be the constructor's instance
        // that onClick writes to.
        dataCenter.observe("cmd_hide_other_toolbar", this)
        // The button starts hidden until a true value arrives for the observed key.
        val targetVisibility = View.GONE
        view.visibility = targetVisibility
        this.view = view
    }

    /**
     * Toolbar commands are ignored; only the redirect check runs.
     */
    override fun onToolbarEvent(command: ToolbarCommand?) {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(
                    command
                ), this, changeQuickRedirect, false, 25576
            )
            if (proxy.isSupported) {
                return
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
                    ), this, changeQuickRedirect, false, 25573
                )
            if (proxy.isSupported) {
                return
            }
        }
        dataCenter.removeObserver("cmd_hide_other_toolbar", this)
    }

    override fun onChanged(kvData: KVData?) {
        if (changeQuickRedirect != null) {
            val proxy =
                PatchProxy.proxy(
                    arrayOf<Any?>(
                        kvData
                    ), this, changeQuickRedirect, false, 25575
                )
            if (proxy.isSupported) {
                return
            }
        }
        // A null KVData returns at once, and any key other than the observed one passes through
        // the when with no effect.
        when (kvData?.key ?: return) {
            "cmd_hide_other_toolbar" -> {
                // A missing value reads as false, so true gives VISIBLE while false or absent
                // gives GONE.
                val show = kvData?.getData(false) ?: false
                if (show) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(view: View?) {
        if (changeQuickRedirect != null) {
            val proxy =
                PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 25574)
            if (proxy.isSupported) {
                return
            }
        }
        // The click carries no data beyond the constant 0 stored under the game-finish key.
        dataCenter.put("cmd_broadcast_game_finish", 0)
    }
}
