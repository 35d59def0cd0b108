package com.bytedance.android.livesdk.lyrics.parser

import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.lyrics.model.LyricText
import com.bytedance.android.livesdk.lyrics.model.LyricsData

/**
 * Type 2 lyrics (.lrc): rows `[mm:ss.xx]text`. A line lasts until the next one starts and is one
 * word. A second row with the same time as the line before it is that line's translation; when a
 * file holds any, every line gets a text segment (empty when it has none).
 */
class TranslationLyrics : LyricsParser(2) {

    override fun parseLine(row: String): LyricLine? {
        val m = TIME.matchEntire(row) ?: return null
        val minutes = m.groupValues[1].toInt()
        val seconds = m.groupValues[2].toInt()
        val fraction = m.groupValues[3]
        // ".5" is half a second, ".05" and ".050" are 50 ms.
        val millis = if (fraction.isEmpty()) 0 else (fraction + "00").substring(0, 3).toInt()
        return LyricLine().apply {
            startTime = (minutes * 60 + seconds) * 1000 + millis
            text = m.groupValues[4].trim()
        }
    }

    override fun finish(lines: MutableList<LyricLine>, data: LyricsData) {
        val translations = ArrayList<LyricText>()
        var anyTranslation = false
        val iterator = lines.listIterator()
        var previous: LyricLine? = null
        while (iterator.hasNext()) {
            val line = iterator.next()
            if (previous != null && previous.startTime == line.startTime) {
                translations[translations.size - 1].text = line.text
                previous.translation = line.text
                anyTranslation = true
                iterator.remove()
                continue
            }
            translations.add(LyricText().apply { text = "" })
            previous = line
        }
        for (i in lines.indices) {
            val line = lines[i]
            // The last line has no next start, so it keeps a length of 0.
            line.duration = if (i + 1 < lines.size) lines[i + 1].startTime - line.startTime else 0
            line.words = arrayOf(line.text)
            line.wordTimes = intArrayOf(line.duration)
        }
        if (anyTranslation) {
            data.textSegments = translations
        }
    }

    companion object {
        private val TIME = Regex("^\\[(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?](.*)$")
    }
}
