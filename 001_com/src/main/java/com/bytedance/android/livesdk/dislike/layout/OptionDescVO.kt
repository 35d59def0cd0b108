/*
 * Pairs an icon resource id with a title resource id for one dislike option row, compared and
 * hashed by value.
 */
package com.bytedance.android.livesdk.dislike.layout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class OptionDescVO(
    @JvmField val imageResId: Int,
    @JvmField val textResId: Int
) {

    /**
     * Unlike hashCode and toString, equality here is computed without consulting the patch proxy.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is OptionDescVO &&
                this.imageResId == other.imageResId &&
                this.textResId == other.textResId
    }

    override fun hashCode(): Int {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 27156)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // An Int's hashCode is the value itself, so imageResId 2 and textResId 5 give 31 * 2 + 5 =
        // 67. Pairs that are equal give equal hashes, as equals requires.
        var result = imageResId.hashCode()
        result = 31 * result + textResId.hashCode()
        return result
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 27157)
        if (result.isSupported) {
            return result.result as String
        }
        return "OptionDescVO(imageResId=$imageResId, textResId=$textResId)"
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
