/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it on each item and discarding its
 * result.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import io.reactivex.functions.Consumer

class FunctionConsumer internal constructor(private val function: (Any) -> Any) : Consumer<Any> {
    override fun accept(it: Any) {
        function(it)
    }
}
