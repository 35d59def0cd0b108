/*
 * Supplies a new BroadcastFloatContext each time it is invoked, so it fits anywhere a no-argument
 * factory function is expected.
 */
package com.bytedance.android.live.broadcast.floatview

import com.bytedance.android.live.broadcast.floatview.datacontext.BroadcastFloatContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object BroadcastFloatContextFactory : () -> BroadcastFloatContext {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): BroadcastFloatContext {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 2452)
        if (result.isSupported) {
            return result.result as BroadcastFloatContext
        }
        // No instance is cached, so separate callers never share a context.
        return BroadcastFloatContext()
    }


}
