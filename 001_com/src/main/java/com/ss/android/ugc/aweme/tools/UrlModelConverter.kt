/*
 * Maps a UrlModel to a ToolsUrlModel by copying its uri and urlList, returning null for a null
 * input; a set changeQuickRedirect can supply the result instead.
 */
package com.ss.android.ugc.aweme.tools

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.UrlModel

object UrlModelConverter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun convert(urlModel: UrlModel?): ToolsUrlModel? = if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(urlModel), null, changeQuickRedirect, true, 192003)
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as ToolsUrlModel?
        } else {
            urlModel?.let {
                // Only uri and urlList are set; any other field of ToolsUrlModel keeps its
                // default.
                ToolsUrlModel().apply {
                    uri = it.uri
                    urlList = it.urlList
                }
            }
        }
    } else {
        urlModel?.let {
            ToolsUrlModel().apply {
                uri = it.uri
                urlList = it.urlList
            }
        }
    }
}
