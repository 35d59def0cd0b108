/*
 * Error handler paired with CardSwitchConsumer in LiveAdServiceImpl.commitCardRemove. Passing it
 * to subscribe keeps RxJava from treating a failed remove request as an unhandled error.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.ResultCallback
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveResult

import io.reactivex.functions.Consumer

internal class CardSwitchErrorConsumer(private val callback: ResultCallback<AdRemoveResult>) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are ignored; the callback is not notified.
    }
}
