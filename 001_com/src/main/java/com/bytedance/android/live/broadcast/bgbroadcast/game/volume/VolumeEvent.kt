/*
 * Carries one volume reading that VolumeDetector receives from the EventBus and stores for its
 * next poll. It compares and hashes by volume alone, and toString prints it as
 * "VolumeEvent(value=...)".
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.volume

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class VolumeEvent(
        @JvmField val volume: Int
) {

    /**
     * Two events are equal when their volume values match, consistent with hashCode's fallback on
     * the same field.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            (other is VolumeEvent) && this.volume == other.volume
        }
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1171)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // Used when PatchProxy does not report the call as supported, which gives the plain
            // hash of volume.
            Integer.hashCode(this.volume)
        }
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1172)
        return if (result.isSupported) {
            result.result as String
        } else {
            val builder = StringBuilder()
            builder.append("VolumeEvent")
            builder.append("(")
            builder.append("value=")
            builder.append(this.volume)
            builder.append(")")
            return builder.toString()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
