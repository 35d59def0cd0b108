package com.bytedance.android.live.broadcast.api.model

/** The goods the anchor sells in the room, as the preview holds it; no file reads its fields. */
class ShoppingCartModel
