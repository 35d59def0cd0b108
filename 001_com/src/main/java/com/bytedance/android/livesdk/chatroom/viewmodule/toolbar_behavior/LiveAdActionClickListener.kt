/*
 * Debounced click handler that dismisses the toolbar ad through ToolbarLiveAdBehavior, but only
 * once ad info has been loaded.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.View
import com.bytedance.android.livesdk.chatroom.ui.DebouncedClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveAdActionClickListener(private val behavior: ToolbarLiveAdBehavior) : DebouncedClickListener() {
    public override fun onDebouncedClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 25815).isSupported) return
        // Before onAdLoaded has stored ad info, a tap does nothing and the behavior is left
        // untouched.
        if (behavior.adInfo != null) {
            behavior.dismissAd()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
