/*
 * Singleton RxJava error consumer that writes each throwable to BroadcastLogger under the
 * KtvAnchorViewModel tag, unless PatchProxy reports an installed patch for accept, which then runs
 * instead.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        var patchRedirect2 = patchRedirect
        if (PatchProxy.proxy(arrayOf(it), this, patchRedirect2, false, 4217).isSupported) {
            return
        }
        BroadcastLogger.INSTANCE.logThrowable("KtvAnchorViewModel", it)
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
