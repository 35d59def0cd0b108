/*
 * Nullable ad identifiers plus a log string, with equality and hashing written out over all three
 * fields.
 */
package com.bytedance.android.livesdkapi.depend.model.live

data class AdDataParams(
        var aid: Long?,
        var cid: Long?,
        var log_extra: String?) {

    override fun toString(): String {
        return "AdDataParams(aid=$aid, cid=$cid, log_extra=$log_extra)"
    }

    override fun hashCode(): Int {
        // hashCode on a null receiver returns 0 in Kotlin, so aid=null, cid=2, log_extra=null
        // gives (0*31+2)*31+0 = 62.
        return (aid.hashCode() * 31 + cid.hashCode()) * 31 + log_extra.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is AdDataParams) {
            aid == other.aid && cid == other.cid && log_extra == other.log_extra
        } else {
            false
        }
    }

}
