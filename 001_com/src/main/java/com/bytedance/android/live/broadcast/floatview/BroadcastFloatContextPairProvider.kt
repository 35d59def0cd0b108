/*
 * Builds a BroadcastFloatContext together with a Disposable by passing
 * BroadcastFloatContextFactory to DataContexts.createWithDisposable, and each invocation makes a
 * new pair instead of reusing one.
 */
package com.bytedance.android.live.broadcast.floatview

import com.bytedance.android.live.broadcast.floatview.datacontext.BroadcastFloatContext
import com.bytedance.live.datacontext.DataContexts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable

internal object BroadcastFloatContextPairProvider : () -> Pair<BroadcastFloatContext, Disposable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Pair<BroadcastFloatContext, Disposable> {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // normal path below.
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 2453)
        if (result.isSupported) {
            return result.result as Pair<BroadcastFloatContext, Disposable>
        }
        return DataContexts.createWithDisposable(BroadcastFloatContextFactory)
    }

}
