/*
 * Supplies one shared Rx error consumer that accepts any Throwable and discards it.
 */
package com.bytedance.android.live.broadcast.dialog.ktv

import io.reactivex.functions.Consumer

internal class NoopErrorConsumer<T> : Consumer<Throwable> {
	// Errors are ignored
	override fun accept(throwable: Throwable) {

	}

	companion object {
		@JvmField
		val INSTANCE: NoopErrorConsumer<Any> = NoopErrorConsumer()
	}
}
