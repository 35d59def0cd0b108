/*
 * A singleton function object that returns an empty list on each call, unless the patch hook
 * supplies its own result.
 */
package com.ss.android.ugc.aweme.im.sdk.redpacket.adpter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object RedPacketEmptyListProvider : () -> MutableList<Any> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableList<Any> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 123233)
        if (result.isSupported) {
            return result.result as MutableList<Any>
        }
        // A new ArrayList is made per call, so a caller that fills its list never changes another
        // caller's list.
        return ArrayList<Any>()
    }
}
