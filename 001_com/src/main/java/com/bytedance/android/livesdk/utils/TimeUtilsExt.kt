package com.bytedance.android.livesdk.utils

/** These seconds as the count-downs show them ([TimeUtils.formatDuration]). */
fun Long.formatDuration(): String = TimeUtils.formatDuration(this)
