/*
 * Receives a decoded drawing frame, possibly null, or the failure that stopped decoding.
 */
package com.bytedance.android.livesdk.drawsomething

import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData

internal interface DrawingCallback {
    fun onDrawingData(data: DrawingSEIData?)

    fun onError(error: Throwable)
}
