/*
 * Holds one named tag with a float value, defaulting to an empty name and 0.0f. equals, hashCode
 * and toString first call PatchProxy.proxy. When its result is supported they return it, and
 * otherwise they fall back to comparing, hashing or printing both fields.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.common.data

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class BeautifyTag(val tag: String = "", val value: Float = 0.0f) {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            193425
        )
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            return when {
                this === other -> true
                // The value is compared with compareTo, not ==. So NaN equals NaN, and 0.0f
                // differs from -0.0f, which matches the bit-based Float.hashCode used below.
                other is BeautifyTag && tag == other.tag && value.compareTo(other.value) == 0 ->
                    true
                else -> false
            }
        }
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            193424
        )
        if (result.isSupported) {
            return result.result as Int
        } else {
            // Tag hash times 31 plus the float's bit-pattern hash. Tags equal under the compareTo
            // rule above therefore always produce equal hashes.
            return (tag?.hashCode() ?: 0) * 31 + value.hashCode()
        }
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            193426
        )
        if (result.isSupported) {
            return result.result as String
        } else {
            return "BeautifyTag(tag=$tag, value=$value)"
        }
    }
}
