/*
 * Wraps a single plain-text lyrics segment.
 */
package com.bytedance.android.livesdk.lyrics.model

class LyricText {
    @JvmField
    var text: String? = null
}
