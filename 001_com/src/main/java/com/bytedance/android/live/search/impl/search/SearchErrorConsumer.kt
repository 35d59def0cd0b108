/*
 * RxJava error consumer for a SearchPresenter request. It marks the presenter idle and passes the
 * original, unwrapped throwable to callback.onFailure, together with the refresh flag captured at
 * construction.
 */
package com.bytedance.android.live.search.impl.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class SearchErrorConsumer(
    private val presenter: SearchPresenter,
    private val refresh: Boolean,
    private val keyword: String?
) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 14785).isSupported) {
            return
        }
        // Reset before the callback runs, so it sees the presenter idle.
        presenter.loading = false
        presenter.callback.onFailure(throwable, refresh)
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
