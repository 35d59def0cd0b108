/*
 * Supplies an RxJava BiFunction that joins two values into a Kotlin Pair, the usual combiner for
 * operators such as Observable.zip. apply returns t1 to t2 unless PatchProxy reports the call as
 * supported, in which case it casts and returns the result that PatchProxy gives back.
 */
package com.bytedance.android.live.core.rxutils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.BiFunction

class PairZipFunction<T1, T2> : BiFunction<T1, T2, Pair<T1, T2>> {

    override fun apply(t1: T1, t2: T2): Pair<T1, T2> {
        return PatchProxy.proxy(arrayOf<Any?>(t1, t2), this, quickRedirect, false, 7241)
        .let {
            return@let if (it.isSupported) it.result as Pair<T1, T2> else t1 to t2
        }
    }

    /**
     * Shared by every instance and passed to PatchProxy.proxy on each apply call.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
