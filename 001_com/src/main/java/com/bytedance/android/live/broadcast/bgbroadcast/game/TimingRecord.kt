/*
 * Mutable record of times, progress values and a duration, each starting at -1.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

class TimingRecord {
    var startTime: Long = -1

    var endTime: Long = -1

    var startProgress: Float = -1f

    var duration: Long = -1

    var endProgress: Float = -1f
}
