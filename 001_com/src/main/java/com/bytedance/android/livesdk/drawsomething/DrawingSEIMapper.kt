package com.bytedance.android.livesdk.drawsomething

import com.bytedance.android.livesdk.drawsomething.DrawingSEIMerger.scaleCanvas
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import io.reactivex.functions.Function

/**
 * Turns a frame message (Base64 of the protobuf frame) into a frame whose points are scaled from
 * the sender's canvas to the player's size.
 */
internal class DrawingSEIMapper(private val height: Int, private val width: Int) : Function<String, DrawingSEIData> {
    override fun apply(message: String): DrawingSEIData {
        val data = DrawingSEIDecoder.decodeBytes(DrawingSEIDecoder.base64Decode(message))
        return data.scaleCanvas(height, width)!!
    }
}
