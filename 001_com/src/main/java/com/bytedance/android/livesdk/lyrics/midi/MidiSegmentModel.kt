/*
 * Pairs a time span with an integer tone and an optional list of matched spans, and compares and
 * hashes by all three fields. equals, hashCode and toString each ask the patch proxy first. They
 * fall back to the field-based computation when the proxy reports no supported result.
 */
package com.bytedance.android.livesdk.lyrics.midi

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class MidiSegmentModel(
        val durationModel: DurationModel,
        val tone: Int,
        var matchedDuration: List<DurationModel>? = null)
{

    companion object {
        @JvmField
        var _lancet: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, _lancet, false, 34778)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            if (this === other) true else (other is MidiSegmentModel) &&
                    this.durationModel == other.durationModel && this.tone == other.tone && this.matchedDuration == other.matchedDuration
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, _lancet, false, 34777)
        return if (result.isSupported) {
            result.result as Int
        } else {
            var hash = durationModel.hashCode()
            hash = hash * 31 + tone.hashCode()
            // A null list hashes as 0. matchedDuration is a var, so reassigning it changes this
            // hash; an instance must not be changed while it is a key in a hashed set or map.
            hash = hash * 31 + (matchedDuration?.hashCode() ?: 0)
            hash
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, _lancet, false, 34781)
        return if (result.isSupported) {
            result.result as String
        } else {
            "MidiSegmentModel(durationModel=$durationModel, tone=$tone, matchedDuration=$matchedDuration)"
        }
    }
}
