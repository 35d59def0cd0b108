/*
 * RxJava Consumer that passes each item to the behavior's insertGuide; the item must be a Long or
 * the cast throws.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import io.reactivex.functions.Consumer

class MoreToolbarBehaviorConsumer internal constructor(private val behavior: AbsToolbarMoreBehavior) : Consumer<Any> {
    override fun accept(`object`: Any) {
        behavior.insertGuide(`object` as Long)
    }
}
