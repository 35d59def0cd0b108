/*
 * Holds a time span as a start and end time that is compared by value. hashCode and toString first
 * ask the patch proxy and compute from the fields only when it reports no supported result.
 */
package com.bytedance.android.livesdk.lyrics.midi

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class DurationModel(val startTime: Long, val endTime: Long) {

    companion object {
        @JvmField
        var _lancet: ChangeQuickRedirect? = null
    }


    override fun equals(other: Any?): Boolean {
        return if (this === other) true else (other is DurationModel) && startTime == other.startTime && endTime == other.endTime
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, _lancet, false, 34773)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // Spans that are equal by both times get the same hash: the start's hash times 31 plus
            // the end's hash.
            startTime.hashCode() * 31 + endTime.hashCode()
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, _lancet, false, 34775)
        return if (result.isSupported) {
            result.result as String
        } else {
            "DurationModel(startTime=$startTime, endTime=$endTime)"
        }
    }

}
