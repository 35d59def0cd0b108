package com.bytedance.android.livesdk.lyrics.convert

import com.bytedance.android.livesdk.lyrics.parser.LyricsParser
import com.bytedance.android.livesdk.lyrics.parser.TranslationLyrics
import com.bytedance.android.livesdk.lyrics.parser.TransliterationLyrics

object LyricsFactory {

    // Returns the parser for the given lyrics type, or null if the type has none.
    fun create(lyricsType: Int): LyricsParser? {
        // Only types 2 and 3 map to a parser; every other value, including 0 and 1, yields null.
        return when (lyricsType) {
            2 -> TranslationLyrics()
            3 -> TransliterationLyrics()
            else -> null
        }
    }
}
