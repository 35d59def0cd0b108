/*
 * Wraps a ResultCallback as an RxJava Consumer, so LiveAdServiceImpl.getCardCount can hand each
 * AdCountResult from the count request to its caller.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.ResultCallback
import com.bytedance.android.livehostapi.business.depend.livead.model.AdCountResult

import io.reactivex.functions.Consumer

/**
 * Passes each count result to the callback as received.
 */
internal class CardCountConsumer(private val callback: ResultCallback<AdCountResult>) : Consumer<AdCountResult> {
    override fun accept(t: AdCountResult) {
        callback?.onResult(t)
    }
}
