/*
 * Carries the keyword and logging context of one search request, and can be duplicated with clone.
 * The setters of enterMethod, enterFrom, extra and logExtra first offer the call to PatchProxy.
 * They skip the assignment when PatchProxy reports the call as handled.
 */
package com.bytedance.android.live.search.impl.search.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class SearchParams : Serializable, Cloneable {
    var keyword: String? = ""
    var realSearchWord: String? = null
    /**
     * Stays normal_search unless the caller sets another entry method.
     */
    var enterMethod = "normal_search"
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 14986).isSupported) {
                return
            }
            field = value
        }
    var enterFrom = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 14989).isSupported) {
                return
            }
            field = value
        }
    var extra = hashMapOf<String, String>()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 14988).isSupported) {
                return
            }
            field = value
        }
    var rankInList = 0
    var logExtra = hashMapOf<String, String>()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 14990).isSupported) {
                return
            }
            field = value
        }

    var isHintSearch = false

    /**
     * Object.clone makes a shallow copy, so the clone shares the extra and logExtra maps with the
     * original. A change to either map shows in both objects.
     */
    public override fun clone(): Any {
        val fixedResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14987)
        return if (fixedResult.isSupported) fixedResult.result as Any else super.clone()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
