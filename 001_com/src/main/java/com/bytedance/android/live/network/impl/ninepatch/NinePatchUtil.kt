package com.bytedance.android.live.network.impl.ninepatch

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

object NinePatchUtil {

    /**
     * Reads the padding rectangle from a compiled nine-patch chunk, or returns null if there is none.
     */
    fun getPadding(chunk: ByteArray?): Rect? {
        if (chunk == null) {
            return null
        }
        // Ints are read in the device's native byte order.
        val byteBuffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder())
        // A zero first byte is treated as a chunk without padding.
        if (byteBuffer.get().toInt() == 0) {
            return null
        }
        // Skip the remaining header bytes and the two div offsets that precede the padding values.
        byteBuffer.get()
        byteBuffer.get()
        byteBuffer.get()
        byteBuffer.getInt()
        byteBuffer.getInt()
        val padding = Rect()
        // The padding is read as left, right, top, bottom. A chunk shorter than these fields
        // throws BufferUnderflowException.
        padding.left = byteBuffer.getInt()
        padding.right = byteBuffer.getInt()
        padding.top = byteBuffer.getInt()
        padding.bottom = byteBuffer.getInt()
        return padding
    }
}
