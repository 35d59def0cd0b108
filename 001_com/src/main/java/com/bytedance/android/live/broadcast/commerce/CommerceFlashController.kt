/*
 * Contract for querying, time-updating and releasing a commerce flash state.
 */
package com.bytedance.android.live.broadcast.commerce

interface CommerceFlashController {
    fun isFlashActive(): Boolean
    fun updateFlash(time: Long, activate: Boolean)
    fun release()
}
