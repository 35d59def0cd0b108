/*
 * Gson model pairing a show_id string with a number array, with value semantics: two instances
 * with equal ids and equal array contents compare and hash alike. Each override first lets the
 * patch hook return a replacement result.
 */
package com.ss.android.ugc.aweme.kpro

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.Arrays

class KproPopupPeriod {
    @JvmField
    @SerializedName("show_id")
    var showId: String? = null

    @JvmField
    @SerializedName("number")
    var number: LongArray? = null

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 128235)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The same reference short-circuits to true; otherwise equality needs the same type, equal
        // ids and arrays equal element by element, where two null arrays count as equal.
        if (this !== other) {
            if (other is KproPopupPeriod) {
                if (showId == other.showId && Arrays.equals(number, other.number)) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 128234)
        if (result.isSupported) {
            return result.result as Int
        }
        val showIdHash = showId?.hashCode() ?: 0
        val numberHash = number?.let { Arrays.hashCode(it) } ?: 0
        // A null field contributes 0, so with both fields null the hash is 0, in line with equals
        // treating two nulls as equal.
        return showIdHash * 31 + numberHash
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 128236)
        if (result.isSupported) {
            return result.result as String
        }
        val builder = StringBuilder("KproPopupPeriod(show_id=")
        builder.append(showId)
        builder.append(", timePair=")
        // Prints the array's elements rather than its reference, or the text null when the array
        // is absent.
        builder.append(Arrays.toString(number))
        builder.append(")")
        return builder.toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
