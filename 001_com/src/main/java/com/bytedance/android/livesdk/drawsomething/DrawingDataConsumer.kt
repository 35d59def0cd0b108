/*
 * Adapts an RxJava Consumer to DrawingCallback so decoded frames, null included, reach
 * onDrawingData unchanged.
 */
package com.bytedance.android.livesdk.drawsomething

import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import io.reactivex.functions.Consumer

internal class DrawingDataConsumer(private val listener: DrawingCallback) :
    Consumer<DrawingSEIData?> {
    override fun accept(data: DrawingSEIData?) {
        listener.onDrawingData(data)
    }
}
