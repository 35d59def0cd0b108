/*
 * Holds one card's button list and expanded flag, filled from the JSON keys "buttons" and
 * "is_expanded", and gives it value-style equals, hashCode and toString. Each of those three
 * methods first checks changeQuickRedirect: when it is set and PatchProxy.proxy reports the call
 * as supported, that result is returned and the body after it is skipped.
 */
package com.ss.android.ugc.aweme.specialtopic.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SpecialTopicButtonCardInfo {
    @JvmField
    @SerializedName("buttons")
    var buttons: List<SpecialTopicButton>? = null

    @JvmField
    @SerializedName("is_expanded")
    var isExpanded: Boolean? = null
    /**
     * An identical instance is equal at once; otherwise other must be of this class with both
     * fields equal, with null matching only null and lists matching element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 184268)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        if (this !== other) {
            if (other is SpecialTopicButtonCardInfo) {
                if (this.buttons == other.buttons && this.isExpanded == other.isExpanded) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 184267)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        val buttons = this.buttons
        val result = if (buttons != null) buttons.hashCode() else 0
        val isExpanded = this.isExpanded
        // Null fields count as 0; for example buttons null and isExpanded true gives 0 * 31 + 1231
        // = 1231.
        return result * 31 + (if (isExpanded != null) isExpanded.hashCode() else 0)
    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 184269)
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as String?)!!
            }
        }
        return "SpecialTopicButtonCardInfo(buttons=" + this.buttons + ", isExpend=" + this.isExpanded + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
