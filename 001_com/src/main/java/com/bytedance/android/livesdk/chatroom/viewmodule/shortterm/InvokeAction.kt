/*
 * Adapts a Kotlin lambda to an RxJava Action and ignores the lambda's return value.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import io.reactivex.functions.Action

class InvokeAction(private val callback: () -> Any?) : Action {

    override fun run() {
        callback()
    }
}
