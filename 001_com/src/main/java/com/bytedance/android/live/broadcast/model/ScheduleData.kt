package com.bytedance.android.live.broadcast.model

import com.google.gson.annotations.SerializedName

/** The server's answer to a forenotice update: the words it makes of the scheduled time. */
class ScheduleData {
    @SerializedName("scheduled_time_words")
    var scheduledTimeWords: String? = null
}
