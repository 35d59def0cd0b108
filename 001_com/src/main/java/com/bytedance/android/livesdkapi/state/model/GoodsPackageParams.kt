package com.bytedance.android.livesdkapi.state.model

/** What the host's goods list dialog opens: the promotion to show first (none for the whole list) and the entrance it was opened from. */
class GoodsPackageParams(@JvmField val promotionId: String?, @JvmField val source: String)
