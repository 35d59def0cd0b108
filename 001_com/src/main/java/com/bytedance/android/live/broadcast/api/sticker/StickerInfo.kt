/*
 * Read-only name and description of a sticker.
 */
package com.bytedance.android.live.broadcast.api.sticker

interface StickerInfo {
    val name: String
    val description: String
}
