/*
 * An RxJava error consumer that discards every throwable it receives, including null.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import io.reactivex.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Throwable?> {
    public override fun accept(error: Throwable?) {}
}
