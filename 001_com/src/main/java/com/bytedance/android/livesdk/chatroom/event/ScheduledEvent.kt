package com.bytedance.android.livesdk.chatroom.event

/**
 * All fields are mutable and start at 0 or null. Nothing ties endTime to startTime.
 */
class ScheduledEvent {
    var type: Int = 0

    var name: String? = null

    var startTime: Long = 0

    var endTime: Long = 0

    /** Seconds left of a paused broadcast's countdown (type 2). */
    var remainingTime: Long = 0

    companion object
}
