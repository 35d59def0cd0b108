package com.bytedance.android.live.broadcast.api

/**
 * The anchor side's dialog queue as a service: one broadcast dialog shows at a time, and when one
 * closes the next waiting one is let through.
 */
interface IBroadcastDialogManager {
    /** Called when a dialog closes: its task ends and the next queued dialog task runs. */
    fun promoteTasks()
}
