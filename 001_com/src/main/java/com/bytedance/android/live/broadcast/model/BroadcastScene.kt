package com.bytedance.android.live.broadcast.model

/** The scene a category list belongs to: game live or video live; each keeps its own selection. */
enum class BroadcastScene {
    GAME,
    VIDEO
}
