/*
 * Debounced click handler that dismisses the toolbar ad every time, unlike the action listener,
 * which first checks for loaded ad info.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.View
import com.bytedance.android.livesdk.chatroom.ui.DebouncedClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveAdDismissClickListener(private val behavior: ToolbarLiveAdBehavior) : DebouncedClickListener() {
    public override fun onDebouncedClick(view: View) {
        // A supported PatchProxy result skips the dismissal.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 25816).isSupported) return
        behavior.dismissAd()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
