/*
 * Holds a text with a visibility flag and a padding Rect, which default to visible and an empty
 * Rect.
 */
package com.bytedance.android.livesdk.rank.rankv2.data

import android.graphics.Rect

class PaddedText private constructor(
    @JvmField val text: String,
    @JvmField val visible: Boolean = true,
    @JvmField val padding: Rect = Rect()
)
