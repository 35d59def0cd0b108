/*
 * Stopwatch's three states; its start and pause do nothing when already in theirs.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

import com.meituan.robust.ChangeQuickRedirect

enum class TimerState {
    STARTED,
    PAUSED,
    RESET;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
