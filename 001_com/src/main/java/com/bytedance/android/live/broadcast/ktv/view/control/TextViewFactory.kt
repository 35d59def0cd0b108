/*
 * Builds a new TextView from the Context, attributes and default style attribute given to it, and
 * creates a fresh one on each invoke. A PatchProxy redirect can supply the view instead.
 */
package com.bytedance.android.live.broadcast.ktv.view.control

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function0

class TextViewFactory(
        private val context: Context, private val attrs: AttributeSet?,
        private val defStyleAttr: Int
) : Function0<TextView> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): TextView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 2825)
        if (result.isSupported) return result.result as TextView
        // The attributes may be null, in which case the TextView falls back to its defaults.
        return TextView(context, attrs, defStyleAttr)
    }
}
