/*
 * A Runnable that hides one TextView when it runs, so the hiding can be posted to a handler or a
 * view for later.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper

import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class HideTextRunnable(private val textView: TextView) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                26059
            ).isSupported
        ) {
            return
        }
        // GONE also frees the space the text took in its layout, which INVISIBLE would keep.
        textView.visibility = View.GONE
    }
}
