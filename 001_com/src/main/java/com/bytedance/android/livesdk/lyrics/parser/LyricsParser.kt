package com.bytedance.android.livesdk.lyrics.parser

import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.lyrics.model.LyricsData
import java.io.File
import java.util.TreeMap

/**
 * Reads a lyrics file into [LyricsData]. Both formats are plain text, one line per row: a tag row
 * `[key:value]` (`ti` is the title, `offset` the tag offset in ms, anything else goes to extras),
 * or a timed row that the subclass reads. Timed lines are sorted by start time and keyed by their
 * index, 0 first, as LyricsMerger.collectLines reads them.
 */
abstract class LyricsParser(private val version: Int) {

    fun parse(file: File): LyricsData? {
        val rows = file.readLines(Charsets.UTF_8)
        val data = LyricsData()
        data.version = version
        val extras = HashMap<String, Any>()
        val timed = ArrayList<LyricLine>()
        for (raw in rows) {
            // Only the start and the line end are cut: a word timed row may end in a space.
            val row = raw.removePrefix("\uFEFF").trimStart().trimEnd('\r', '\n')
            if (row.isBlank()) continue
            val tag = TAG.matchEntire(row.trimEnd())
            if (tag != null) {
                val key = tag.groupValues[1].trim()
                val value = tag.groupValues[2].trim()
                when (key) {
                    "ti" -> data.title = value
                    "offset" -> extras[LyricsData.KEY_TAG_OFFSET] = value
                    else -> extras[key] = value
                }
                continue
            }
            parseLine(row)?.let { timed.add(it) }
        }
        // A file without one timed line holds no lyrics.
        if (timed.isEmpty()) return null
        timed.sortBy { it.startTime }
        finish(timed, data)
        val map = TreeMap<Int, LyricLine>()
        timed.forEachIndexed { i, line -> map[i] = line }
        data.timedLines = map
        data.extras = extras
        return data
    }

    /** Reads one timed row, or null when the row is not one. */
    protected abstract fun parseLine(row: String): LyricLine?

    /** Runs over the sorted lines before they are keyed. */
    protected open fun finish(lines: MutableList<LyricLine>, data: LyricsData) {}

    companion object {
        private val TAG = Regex("^\\[([A-Za-z]+):(.*)]$")
    }
}
