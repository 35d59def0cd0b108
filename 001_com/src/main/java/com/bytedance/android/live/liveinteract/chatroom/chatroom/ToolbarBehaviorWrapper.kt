/*
 * Wraps another toolbar view listener and adds to its click handling. On a click it records the
 * click time in a plugin property, passes the click to the wrapped listener, and then marks the
 * link PK data manager with a panel tag. The bind, unbind and toolbar-event methods do nothing
 * beyond the patch check. Each method first asks PatchProxy whether a patch handles the call and
 * returns early if so.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom

import android.view.View
import com.bytedance.android.live.linkpk.LinkPkDataManager
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Wrapper 给toolbar底栏的接入方作为逻辑增强
 * @param parentBehavior 原始底栏行为的实现，作为增强的依赖
 */
internal class ToolbarBehaviorWrapper(private val parentBehavior: ToolbarListener.ToolbarViewListener) :
    ToolbarListener.ToolbarViewListener {
    /**
     * Neither bind nor unbind is forwarded to parentBehavior, so the wrapped listener is never
     * bound through this wrapper.
     */
    override fun bindView(view: View?, dataCenter: DataCenter?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 10807
            ).isSupported
        ) {
            return
        }
    }

    override fun unbindView(view: View?, dataCenter: DataCenter?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 10808
            ).isSupported
        ) {
            return
        }
    }

    override fun onToolbarEvent(command: ToolbarCommand?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(command), this, changeQuickRedirect, false, 10810
            ).isSupported
        ) {
            return
        }
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 10809).isSupported) {
            return
        }
        // The timestamp is written before delegating, so the parent's click handling can already
        // read this click's time.
        LivePluginProperties.LIVE_LAST_CLICK_APPLY_ICON.setRaw(System.currentTimeMillis())
        parentBehavior.onClick(v)
        // This is set only after the parent's onClick returns, so it overwrites any extraInfo the
        // parent set.
        LinkPkDataManager.getInstance().extraInfo = "more_panel_show"
    }

    companion object {
        /**
         * This static field is passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
