/*
 * An Rx Throwable consumer whose accept body is empty, so every error passed in is dropped.
 */
package com.bytedance.android.live.liveinteract.widget.widget

import io.reactivex.functions.Consumer

object PkGuestInfoLayoutErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
    }
}
