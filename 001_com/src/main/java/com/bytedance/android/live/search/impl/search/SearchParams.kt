/*
 * Mutable holder of the values one search request is built from.
 */
package com.bytedance.android.live.search.impl.search

import com.bytedance.android.live.search.api.SearchCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchParams {
    var resultCallback: SearchCallback? = null
    var offset: Long = 0
    var ids: LongArray? = null
    var keywords: Array<String>? = null
    var sources: Array<String>? = null
    /**
     * Defaults to "live_merge". If a patch supports the setter, the patch runs instead and this
     * field keeps its previous value.
     */
    var source = "live_merge"
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 14781).isSupported) {
                return
            }
            field = value
        }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
