package com.bytedance.android.live.effect.sticker.download

import com.bytedance.android.live.effect.model.StickerModel

/**
 * The effect settings that go with a sticker when it is applied.
 */
interface StickerManager {
    fun getExtra(sticker: StickerModel): String?
}
