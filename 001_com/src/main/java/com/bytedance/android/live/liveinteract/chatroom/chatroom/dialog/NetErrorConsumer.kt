/*
 * Switches contentView to its error state when a request fails: TextView 2131171907 is shown, and
 * PkFeedbackView 2131172416 and Button 2131175837 are hidden. The throwable is never inspected, so
 * every error gives the same screen.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkFeedbackView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class NetErrorConsumer internal constructor(
    internal val contentView: View?
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 11127).isSupported) {
            return
        }
        // Each lookup uses !!, so contentView must be non-null and hold all three views or this
        // consumer throws.
        contentView?.findViewById<TextView>(2131171907)!!.setVisibility(View.VISIBLE)
        contentView?.findViewById<PkFeedbackView>(2131172416)!!.setVisibility(View.GONE)
        contentView?.findViewById<Button>(2131175837)!!.setVisibility(View.GONE)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
