package com.bytedance.android.livesdk.lyrics.parser

import com.bytedance.android.livesdk.lyrics.model.LyricLine

/**
 * Type 3 lyrics (.krc), timed word by word: rows `[start,duration]<offset,length,0>word...`, all
 * in ms, each word's offset counted from the line's start. The line's text is its words joined.
 */
class TransliterationLyrics : LyricsParser(3) {

    override fun parseLine(row: String): LyricLine? {
        val m = LINE.matchEntire(row) ?: return null
        val words = ArrayList<String?>()
        val times = ArrayList<Int>()
        for (w in WORD.findAll(m.groupValues[3])) {
            times.add(w.groupValues[2].toInt())
            words.add(w.groupValues[3])
        }
        return LyricLine().apply {
            startTime = m.groupValues[1].toInt()
            duration = m.groupValues[2].toInt()
            this.words = words.toTypedArray()
            wordTimes = times.toIntArray()
            text = words.joinToString("")
        }
    }

    companion object {
        private val LINE = Regex("^\\[(\\d+),(\\d+)](.*)$")
        private val WORD = Regex("<(\\d+),(\\d+),\\d+>([^<]*)")
    }
}
