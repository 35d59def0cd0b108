package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.view.View

/**
 * An icon shown in the short-term indicator bar: the kind of element it stands for (its typeId
 * sets its priority), its view, and how long the bar waits after it enters before the next change.
 */
class ShortTermIcon @JvmOverloads constructor(
    @JvmField val typeId: Int,
    @JvmField val view: View,
    @JvmField val blockingEntryMs: Long = 0L
)
