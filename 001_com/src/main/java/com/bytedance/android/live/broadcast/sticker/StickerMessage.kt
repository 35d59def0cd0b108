/*
 * Wraps one non-null message string, exposed to Java as a field.
 */
package com.bytedance.android.live.broadcast.sticker

class StickerMessage(message: String) {
    @JvmField
    val message: String
    init {
        this.message = message
    }
}
