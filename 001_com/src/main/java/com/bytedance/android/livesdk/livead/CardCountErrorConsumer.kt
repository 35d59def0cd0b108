/*
 * Error handler paired with CardCountConsumer in LiveAdServiceImpl.getCardCount. Passing it to
 * subscribe keeps RxJava from treating a failed count request as an unhandled error.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.ResultCallback
import com.bytedance.android.livehostapi.business.depend.livead.model.AdCountResult

import io.reactivex.functions.Consumer

internal class CardCountErrorConsumer(private val callback: ResultCallback<AdCountResult>) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are ignored; the callback is not notified.
    }
}
