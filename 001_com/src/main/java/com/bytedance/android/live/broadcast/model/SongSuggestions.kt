package com.bytedance.android.live.broadcast.model

/** An answer of the KTV requests (KtvAnchorApi); no file reads its fields. */
class SongSuggestions
