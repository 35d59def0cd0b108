/*
 * Behaves like ErrorLogConsumer: each throwable is logged to BroadcastLogger under the
 * KtvAnchorViewModel tag, skipped when PatchProxy reports a patch; only the id passed to
 * PatchProxy differs.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/* Identical error-logger, carries patchRedirect for Robust. */
object ErrorLogConsumerAlt : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        var patchRedirect2 = patchRedirect
        if (PatchProxy.proxy(arrayOf(it), this, patchRedirect2, false, 4219).isSupported) {
            return
        }
        BroadcastLogger.INSTANCE.logThrowable("KtvAnchorViewModel", it)
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
