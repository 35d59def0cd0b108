/*
 * Receives the chosen sticker, which may be null, and whether it came from a wish gift.
 */
package com.bytedance.android.live.effect.sticker.ui

import com.bytedance.android.live.effect.model.StickerModel

interface StickerSelectCallback {
  fun onStickerChosen(stickerModel: StickerModel?, isFromWishGift: Boolean)
}
