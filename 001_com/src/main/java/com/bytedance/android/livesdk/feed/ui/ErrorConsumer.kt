/*
 * Handles a failed request by clearing the owner's loading flag and dropping the error.
 */
package com.bytedance.android.livesdk.feed.ui

import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val owner: TalkRoomWindowController): Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        owner.loading = false
    }
}
