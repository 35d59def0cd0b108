/*
 * Parses a lyrics file with a parser picked by format version and copies the result into this
 * loader's public state: the format version, a tag offset read from the extras map, the time-keyed
 * line map and two merged line lists. load records the path, then calls applyData only when
 * parsing returns non-null data. Any exception from parsing or applying ends load quietly; fields
 * set before the failure keep their new values, and all other fields keep their old ones.
 */
package com.bytedance.android.livesdk.lyrics

import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.lyrics.model.LyricsData
import com.bytedance.android.livesdk.lyrics.convert.LyricsFactory
import com.bytedance.android.livesdk.lyrics.convert.LyricsMerger
import java.io.File
import java.util.TreeMap

class LyricsLoader {
    var tagOffset: Long = 0
        private set
    private var data: LyricsData? = null
    var formatVersion: Int = 1
        private set
    var lyricsPath: String? = null
    var lines: List<LyricLine>? = null
        private set
    private var translatedLines: List<LyricLine>? = null
    var timedLines: TreeMap<Int, LyricLine>? = null

    private fun applyData(data: LyricsData?) {
        this.data = data
        this.formatVersion = data?.version ?: 1
        val extras = data?.extras
        // The offset is only read when the extras value is a String that parses as a Long. For
        // example, "250" gives 250, while "abc" or a non-String value gives 0.
        if (extras != null && extras.containsKey(LyricsData.KEY_TAG_OFFSET)) {
            tagOffset = 0L
            try {
                tagOffset = (extras[LyricsData.KEY_TAG_OFFSET] as? String)
                    ?.toLongOrNull() ?: 0L
            } catch (e: Exception) {
                // 忽略解析异常
            }
        } else {
            tagOffset = 0
        }
        timedLines = data?.timedLines
        // lines is replaced only when text segments exist, so otherwise it keeps the list from an
        // earlier load. It must run after timedLines is set, because the merge reads it.
        data?.textSegments?.let {
            lines = LyricsMerger.mergeTranslation(
                formatVersion, timedLines, it
            )
        }
        data?.lines?.let {
            translatedLines =
                LyricsMerger.mergeTransliteration(formatVersion, timedLines, it)
        }
    }

    fun load(lyricsFile: File, formatVersion: Int) {
        lyricsPath = lyricsFile.path
        val parser = LyricsFactory.create(formatVersion)
        val parsedData = try {
            // A null parser for an unknown version gives null here, so the current data is kept.
            parser?.parse(lyricsFile)
        } catch (e: Exception) {
            return
        }
        // 解析失败时保留之前的歌词数据
        if (parsedData != null) {
            try {
                applyData(parsedData)
            } catch (e: Exception) {
                return
            }
        }
    }
}
