/*
 * Supplies a LayoutInflater on demand for the given BroadcastFloatMessageView. It holds the view
 * instead of an inflater, so each call builds an inflater from the view's context at that time.
 */
package com.bytedance.android.live.broadcast.floatview

import android.view.LayoutInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class MessageListInflaterProvider(private val messageView: BroadcastFloatMessageView) : () -> LayoutInflater {

    override fun invoke(): LayoutInflater {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 2387)
        if (result.isSupported) {
            return result.result as LayoutInflater
        }
        return LayoutInflater.from(messageView.context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
