/*
 * Forwards RxJava stream errors to the DrawingCallback's onError method.
 */
package com.bytedance.android.livesdk.drawsomething

internal class DrawingErrorConsumer(private val listener: DrawingCallback) :
    io.reactivex.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        listener.onError(error)
    }
}
