/*
 * Holds one lyric line's start time, duration, text, optional translation, per-word split and a
 * highlight flag; copyFrom overwrites a target's timing, text and word fields.
 */
package com.bytedance.android.livesdk.lyrics.model

class LyricLine {
    @JvmField
    var startTime: Int = 0

    @JvmField
    var duration: Int = 0

    @JvmField
    var text: String? = null

    @JvmField
    var translation: String? = null

    @JvmField
    var words: Array<String?>? = null

    /**
     * 每个字的时间戳
     */
    @JvmField
    var wordTimes: IntArray? = null

    @JvmField
    var highlighted: Boolean = false

    companion object {
        @JvmStatic
        fun copyFrom(target: LyricLine, source: LyricLine?) {
            target.wordTimes = source?.wordTimes
            target.startTime = source?.startTime ?: 0
            target.duration = source?.duration ?: 0
            target.words = source?.words
            target.text = source?.text
        }
    }
}
