/*
 * Every Throwable passed to this RxJava error consumer is discarded without action.
 */
package com.bytedance.android.livesdk.wminigame

import io.reactivex.functions.Consumer

internal object ErrorIgnoreConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
    }
}
