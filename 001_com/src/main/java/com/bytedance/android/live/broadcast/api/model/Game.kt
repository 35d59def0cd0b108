package com.bytedance.android.live.broadcast.api.model

/** A game the anchor may stream, as the game list gives it; no file reads its fields. */
class Game
