package com.bytedance.android.live.lynx.components

import com.bytedance.android.live.browser.jsbridge.JsBridgeService
import com.meituan.robust.ChangeQuickRedirect

/** A Lynx page's bridge part: the bridge service its calls and events go through. */
class LynxBridgeComponent {
    @JvmField
    var mBridgeService: JsBridgeService? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
