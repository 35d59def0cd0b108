/*
 * Wraps a Kotlin lambda as an RxJava Action that invokes it on each run.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

class CallbackAction(private val callback: () -> Unit): io.reactivex.functions.Action {
    override fun run() {
        callback()
    }
}
