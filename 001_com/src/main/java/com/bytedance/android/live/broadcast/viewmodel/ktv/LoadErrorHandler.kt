/*
 * Error path of a recommend-list load bound to one KtvAnchorViewModel: it resets the loading flag,
 * posts true to loadFailed and logs the throwable, unless a PatchProxy patch replaces the body.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/* Clears the recommend loading flag, signals the failure and logs the error. */
class LoadErrorHandler(private val viewModel: KtvAnchorViewModel) : Consumer<Throwable> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, patchRedirect, false, 4223).isSupported) {
            return
        }
        // Cleared here just as RecommendListConsumer clears it on success, so the flag is reset on
        // either outcome.
        viewModel.isRecommendLoading = false
        viewModel.loadFailed.postValue(true)
        BroadcastLogger.INSTANCE.logThrowable("KtvAnchorViewModel", e)
    }

}
