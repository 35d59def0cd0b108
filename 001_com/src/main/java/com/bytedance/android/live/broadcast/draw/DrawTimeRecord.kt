package com.bytedance.android.live.broadcast.draw

/**
 * One drawing of draw and guess as the dialog submits it: the word, when the drawing started, the
 * time stamped when it ended or was left, whether it was finished, and the record's kind (3: left
 * through the exit dialog).
 */
class DrawTimeRecord(val word: String, val startTime: Long) {
    var timestamp: Long = 0L
    var finished: Boolean = false
    var type: Int = 0
}
