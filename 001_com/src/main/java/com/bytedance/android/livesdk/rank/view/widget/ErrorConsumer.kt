/*
 * Provides one shared Consumer of Throwable whose accept takes no action, so errors sent to it are
 * dropped.
 */
package com.bytedance.android.livesdk.rank.view.widget

import io.reactivex.functions.Consumer

class ErrorConsumer private constructor():Consumer<Throwable>{
    companion object{
        @JvmField val instance=ErrorConsumer()
    }
    override fun accept(it: Throwable) {

    }
}
