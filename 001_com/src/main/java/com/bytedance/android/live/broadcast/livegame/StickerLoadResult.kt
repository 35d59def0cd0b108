package com.bytedance.android.live.broadcast.livegame

/** What the effect game's loads report to (StickerLoadCallback). */
class StickerLoadResult {
    /** Told, under its request's key, what a load gave: the loaded sticker, or why it failed. */
    interface Listener {
        fun onResult(key: String, result: Any?)
    }
}
