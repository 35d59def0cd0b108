/*
 * Pairs an image resource id with a text resource id as a value type, with equality, hashing and a
 * text form over both fields. hashCode and toString defer to PatchProxy first, while equals
 * compares the two ids directly.
 */
package com.ss.android.ugc.aweme.feed.ui.masklayer2.layout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OptionDesc(@JvmField val imageResId: Int, @JvmField val textResId: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionDesc) return false
        if (imageResId != other.imageResId) return false
        if (textResId != other.textResId) return false
        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 106496)
        if (result.isSupported) {
            return result.result as Int
        }
        // Int.hashCode is the value itself, so ids 3 and 5 hash to 3 * 31 + 5 = 98.
        return imageResId.hashCode() * 31 + textResId.hashCode()
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 106497)
        if (result.isSupported) {
            return result.result as String
        }
        // The printed label is OptionDescVO, followed by both ids.
        return "OptionDescVO(imageResId=$imageResId, textResId=$textResId)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
