/*
 * A function object that returns the util_headtext string resource from the context it was built
 * with. A PatchProxy patch may supply the result instead, and a null context makes the `!!` throw.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.footprint

import com.ss.android.ugc.aweme.R
import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HeadText internal constructor(private val context: Context?) : () -> String {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): String {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 68807)
        if (proxy.isSupported) return proxy.result as String

        return context!!.resources.getString(R.string.util_headtext)
    }
}
