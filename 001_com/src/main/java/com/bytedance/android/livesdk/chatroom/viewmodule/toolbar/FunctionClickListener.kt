/*
 * Adapts a Kotlin function that takes a View into a View.OnClickListener, so a lambda can be set
 * wherever Android expects a click listener.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionClickListener internal constructor(private val function: (View) -> Unit) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 25151).isSupported) return
        // The view must not be null, because !! throws otherwise.
        function.invoke(view!!)
    }
}
