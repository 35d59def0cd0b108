/*
 * Wraps a ResultCallback as an RxJava Consumer, so LiveAdServiceImpl.commitCardRemove can hand the
 * AdRemoveResult of the remove-all request to its caller.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.ResultCallback
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveResult

import io.reactivex.functions.Consumer

/**
 * Passes each remove result to the callback as received.
 */
internal class CardSwitchConsumer(private val callback: ResultCallback<AdRemoveResult>) : Consumer<AdRemoveResult> {
    override fun accept(t: AdRemoveResult) {
        callback?.onResult(t)
    }
}
