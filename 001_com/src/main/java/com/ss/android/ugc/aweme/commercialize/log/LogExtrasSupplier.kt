/*
 * A singleton zero-argument function that yields a HashMap from String to Long, so it can be
 * passed wherever a Function0 producing such a map is expected.
 */
package com.ss.android.ugc.aweme.commercialize.log

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Supplies a fresh, empty map for log extras.
 */
object LogExtrasSupplier : Function0<HashMap<String, Long>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): HashMap<String, Long> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 73905)
        // When the redirect reports the call as handled, its result is returned instead; the cast
        // is unchecked for the key and value types.
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as HashMap<String, Long>
        }
        return hashMapOf()
    }
}
