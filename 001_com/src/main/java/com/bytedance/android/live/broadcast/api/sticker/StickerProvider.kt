/*
 * Looks up stickers by key; the result may be null.
 */
package com.bytedance.android.live.broadcast.api.sticker

import com.bytedance.android.livesdkapi.depend.model.Sticker

interface StickerProvider {
        fun getStickers(key: String): List<Sticker>?
}
