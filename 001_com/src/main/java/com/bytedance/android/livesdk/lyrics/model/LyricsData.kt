/*
 * Carries one parsed lyrics result: format version, title, time-keyed lines, plain text segments,
 * separate line list and a free-form extras map that LyricsLoader reads.
 */
package com.bytedance.android.livesdk.lyrics.model

import java.util.TreeMap

class LyricsData {

    /**
     * 歌词的格式的版本
     */
    @JvmField
    var version: Int = 1

    /**
     * 歌曲标题
     */
    @JvmField
    var title: String? = null

    /**
     * 带时间标签的歌词内容
     */
    @JvmField
    var timedLines: TreeMap<Int, LyricLine>? = null

    /**
     * 歌词中的纯文本信息
     */
    @JvmField
    var textSegments: List<LyricText>? = null

    /**
     * 分行歌词
     */
    @JvmField
    var lines: List<LyricLine>? = null

    /**
     * 歌词内的其他信息
     */
    @JvmField
    var extras: MutableMap<String, Any>? = null

    companion object {
        /**
         * Key in extras whose numeric String value becomes LyricsLoader's tag offset.
         */
        const val KEY_TAG_OFFSET: String = "lyrics.tag.offset"
    }
}
