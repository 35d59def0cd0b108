/*
 * Wraps the filter configuration read from the JSON key "filterconfig" and hand-writes the members
 * a one-property data class would have: component1 for destructuring, copy, equals, hashCode and
 * toString. Each method except component1 first offers the call to a set changeQuickRedirect
 * through PatchProxy.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.data

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FilterExtra(
    @SerializedName("filterconfig")
    val filterConfig: Filterconfig
) {
    /**
     * Lets callers write val (config) = extra.
     */
    operator fun component1(): Filterconfig = filterConfig

    /**
     * Makes a new wrapper around the given or current config; the Filterconfig itself is not
     * cloned, so both wrappers share it.
     */
    fun copy(filterConfig: Filterconfig = this.filterConfig): FilterExtra {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(filterConfig), this, changeQuickRedirect, false, 192118)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as FilterExtra
            }
        }
        return FilterExtra(filterConfig)
    }

    /**
     * Equal when the same instance, or another FilterExtra whose filterConfig equals this one.
     */
    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 192117)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        if (this !== other) {
            if (other is FilterExtra) {
                if (filterConfig == other.filterConfig) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 192116)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        // Delegates to filterConfig, so two equal wrappers hash alike as equals requires.
        return filterConfig.hashCode()
    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 192119)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        return "FilterExtra(filterConfig=" + filterConfig + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
