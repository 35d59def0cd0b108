/*
 * Creates a BeautyPanel from a panel name and a ComposerBeauty through one static call, which Java
 * can reach directly because of @JvmStatic. When changeQuickRedirect is set and PatchProxy
 * supports the call, the proxy's BeautyPanel is returned; otherwise a new one is built from the
 * two arguments.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.data

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beauty.live.service.BeautyPanel
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

internal object BeautyPanelFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun create(panelName: String, beauty: ComposerBeauty): BeautyPanel = if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(panelName, beauty), null,  changeQuickRedirect, true, 192115)
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as BeautyPanel
        } else {
            BeautyPanel(panelName, beauty)
        }
    } else {
        BeautyPanel(panelName, beauty)
    }
}
